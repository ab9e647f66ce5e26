// Stand-in for the wizard framework: walks a product tree in pre-order, from the root.
package com.installshield.product;

import java.util.Vector;

public class StandardProductTreeIterator implements ProductTreeIterator {
	private final Vector order = new Vector();

	public StandardProductTreeIterator(ProductTree tree) {
		walk(tree, tree.getRoot());
	}

	private void walk(ProductTree tree, ProductBean bean) {
		order.addElement(bean);
		for (int i = 0; i < tree.getChildCount(bean); i++) {
			walk(tree, tree.getChild(bean, i));
		}
	}

	public ProductBean begin() {
		return (ProductBean) order.firstElement();
	}

	/**
	 * The bean after this one, or end() after the last.
	 */
	public ProductBean getNext(ProductBean bean) {
		int next = order.indexOf(bean) + 1;
		return next < order.size() ? (ProductBean) order.elementAt(next) : end();
	}

	public ProductBean end() {
		return null;
	}
}
