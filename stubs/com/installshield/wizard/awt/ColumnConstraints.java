// Stand-in for the wizard framework: where ColumnLayout puts a component in its column.
package com.installshield.wizard.awt;

public class ColumnConstraints {
	/** Steps of indentation from the column's left edge. */
	final int indent;
	/** Non-zero: the component is stretched to the column's width. */
	final int fill;

	public ColumnConstraints(int indent, int fill) {
		this.indent = indent;
		this.fill = fill;
	}
}
