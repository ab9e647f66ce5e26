// Stand-in for the wizard framework: the product, its features and their components.
package com.installshield.product;

import java.util.Hashtable;
import java.util.Vector;

public class ProductTree {
	private final ProductBean root;
	private final Hashtable children = new Hashtable();

	public ProductTree(ProductBean root) {
		this.root = root;
		root.setProductTree(this);
	}

	public ProductBean getRoot() {
		return root;
	}

	public void add(ProductBean parent, ProductBean child) {
		childrenOf(parent).addElement(child);
		child.setProductTree(this);
	}

	private Vector childrenOf(ProductBean bean) {
		Vector list = (Vector) children.get(bean);
		if (list == null) {
			list = new Vector();
			children.put(bean, list);
		}
		return list;
	}

	public int getChildCount(ProductBean bean) {
		return childrenOf(bean).size();
	}

	public ProductBean getChild(ProductBean bean, int index) {
		return (ProductBean) childrenOf(bean).elementAt(index);
	}

	public ProductBean getBean(String beanId) {
		ProductTreeIterator iter = new StandardProductTreeIterator(this);
		for (ProductBean bean = iter.begin(); bean != iter.end(); bean = iter.getNext(bean)) {
			if (beanId.equals(bean.getBeanId())) {
				return bean;
			}
		}
		return null;
	}
}
