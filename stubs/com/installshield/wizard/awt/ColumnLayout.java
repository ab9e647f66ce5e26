// Stand-in for the wizard framework: lays a container's components out one below the other.
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;

public class ColumnLayout implements LayoutManager2 {
	private static final int INDENT = 20;
	private static final ColumnConstraints DEFAULT = new ColumnConstraints(0, 0);
	private final Hashtable constraints = new Hashtable();

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof ColumnConstraints) {
			constraints.put(comp, constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	private ColumnConstraints constraintsOf(Component comp) {
		Object constraint = constraints.get(comp);
		return constraint != null ? (ColumnConstraints) constraint : DEFAULT;
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, insets.top + insets.bottom);
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			if (comp.isVisible()) {
				Dimension pref = comp.getPreferredSize();
				size.width = Math.max(size.width, constraintsOf(comp).indent * INDENT + pref.width);
				size.height += pref.height;
			}
		}
		size.width += insets.left + insets.right;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int y = insets.top;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			if (comp.isVisible()) {
				ColumnConstraints c = constraintsOf(comp);
				Dimension pref = comp.getPreferredSize();
				int x = insets.left + c.indent * INDENT;
				int width = c.fill != 0 ? parent.getWidth() - insets.right - x : pref.width;
				comp.setBounds(x, y, width, pref.height);
				y += pref.height;
			}
		}
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0;
	}

	public void invalidateLayout(Container parent) {
	}
}
