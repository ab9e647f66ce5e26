// Stand-in for the wizard framework: keeps the feature checkboxes and the product beans' active states in step.
package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.awt.AWTTreeNode;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class SoftwareObjectTreeListener implements ItemListener {
	private final AWTTreeNode root;
	private ProductTree tree;

	public SoftwareObjectTreeListener(AWTTreeNode root, ProductTree tree, Wizard wizard) {
		this.root = root;
		this.tree = tree;
	}

	/**
	 * The checkbox's feature is selected on SELECTED and deselected on any other state.
	 */
	public void itemStateChanged(ItemEvent event) {
		AWTTreeNode node = find(root, event.getSource());
		ProductBean bean = node == null ? null : tree.getBean(node.getId());
		if (bean != null) {
			bean.setActive(event.getStateChange() == ItemEvent.SELECTED);
		}
	}

	private AWTTreeNode find(AWTTreeNode node, Object component) {
		if (node.getNodeComponent() == component) {
			return node;
		}
		Vector children = node.getChildren();
		for (int i = 0; i < children.size(); i++) {
			AWTTreeNode found = find((AWTTreeNode) children.elementAt(i), component);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Sets every checkbox from its bean's active state.
	 */
	public void refreshTree(ProductTree tree) {
		this.tree = tree;
		refresh(root);
	}

	private void refresh(AWTTreeNode node) {
		ProductBean bean = node.getId() == null ? null : tree.getBean(node.getId());
		if (bean != null && node.getNodeComponent() instanceof Checkbox) {
			((Checkbox) node.getNodeComponent()).setState(bean.isActive());
		}
		Vector children = node.getChildren();
		for (int i = 0; i < children.size(); i++) {
			refresh((AWTTreeNode) children.elementAt(i));
		}
	}
}
