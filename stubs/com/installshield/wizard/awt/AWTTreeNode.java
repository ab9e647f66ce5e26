// Stand-in for the wizard framework: a node of a tree of AWT components, its children indented below it.
package com.installshield.wizard.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class AWTTreeNode {
	private final Component component;
	private final Container container = new Panel(new ColumnLayout());
	private final Vector children = new Vector();
	private String id;

	public AWTTreeNode(String name) {
		this(new Label(name));
		component.setName(name);
	}

	public AWTTreeNode(Component component) {
		this.component = component;
		container.add(component, new ColumnConstraints(0, 0));
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addChild(AWTTreeNode child) {
		children.addElement(child);
		container.add(child.container, new ColumnConstraints(1, 1));
	}

	public boolean isChild(String id) {
		return getChild(id) != null;
	}

	public AWTTreeNode getChild(String id) {
		for (int i = 0; i < children.size(); i++) {
			AWTTreeNode child = (AWTTreeNode) children.elementAt(i);
			if (id.equals(child.id)) {
				return child;
			}
		}
		return null;
	}

	public int getChildCount() {
		return children.size();
	}

	public Vector getChildren() {
		return children;
	}

	public Component getNodeComponent() {
		return component;
	}

	public String getName() {
		return component.getName();
	}

	public Container getContainer() {
		return container;
	}

	/**
	 * The names from the root down to the node.
	 */
	public String getTreePath(AWTTreeNode root, AWTTreeNode node) {
		AWTTreeNode parent = getParent(root, node);
		return parent == null ? node.getName() : getTreePath(root, parent) + " > " + node.getName();
	}

	/**
	 * The node's parent, looked for from the root; null for the root.
	 */
	public AWTTreeNode getParent(AWTTreeNode root, AWTTreeNode node) {
		for (int i = 0; i < root.children.size(); i++) {
			AWTTreeNode child = (AWTTreeNode) root.children.elementAt(i);
			AWTTreeNode parent = child == node ? root : getParent(child, node);
			if (parent != null) {
				return parent;
			}
		}
		return null;
	}
}
