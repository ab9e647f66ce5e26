package com.installshield.product.wizardbeans;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductComponentReference;
import com.installshield.product.ProductTree;
import com.installshield.product.ProductTreeIterator;
import com.installshield.product.SoftwareObjectTreeListener;
import com.installshield.product.StandardProductTreeIterator;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.OperationRejectedException;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTTreeNode;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This wizard panel displays a selectable list of all features for a particular
 * product as a hierarchical checkbox tree. In console mode the same tree is
 * navigated through text menus.
 */

public class FeaturePanel extends ExtendedWizardPanel {

	// set product.xml as the default productURL
	private String productURL = "/product.xml";

	private Container featureListContainer = null;
	private AWTTreeNode featureTree = null;
	private ProductTree prunedTree = null;
	private Properties[] features = null; //a list of all features
	private String[] featureNames = new String[0];
	private String[] tempFeatureNames = new String[0];
	private int[] selectedIndexes = new int[0]; //indexes of currently selected features
	private int[] requiredIndexes = new int[0]; //indexes of required features
	private Hashtable productRequiredFeatureList = new Hashtable(); //hashtable of Required Features
	private String[] featureBeanIds = new String[0];
	private Vector selectedFeatureList = new Vector();
	private SoftwareObjectTreeListener checkboxListener = null;
	private boolean initialized = false;

	// console display
	private String rootNodeName = new String();
	private String consoleChooseItem = new String();
	private String consoleContinueInstall = new String();
	private String consoleChooseAction = new String();
	private String consoleToggleInstallStatus = new String();
	private String consoleViewChildren = new String();
	private String consoleSelectDifferentItem = new String();

	/**
	 * FeaturePanel constructor
	 *  
	 */
	public FeaturePanel() {
		String description = "$L(com.installshield.product.i18n.ProductResources, FeaturePanel.description, $P(displayName))";

		rootNodeName = LocalizedStringResolver.resolve(
			"com.installshield.product.i18n.ProductResources",
			"FeaturePanel.rootNodeName");
		consoleChooseItem = LocalizedStringResolver.resolve(
			"com.installshield.product.i18n.ProductResources",
			"FeaturePanel.consoleChooseItem");
		consoleContinueInstall = LocalizedStringResolver.resolve(
			"com.installshield.product.i18n.ProductResources",
			"FeaturePanel.consoleContinueInstall");
		consoleChooseAction = LocalizedStringResolver.resolve(
			"com.installshield.product.i18n.ProductResources",
			"FeaturePanel.consoleChooseAction");
		consoleSelectDifferentItem = LocalizedStringResolver.resolve(
			"com.installshield.product.i18n.ProductResources",
			"FeaturePanel.consoleSelectDifferentItem");

		setDescription(description);
	}

	/**
	 * Build
	 * 
	 * @param support Wizard builder bean support
	 *  
	 */
	public void build(WizardBuilderSupport support) {
		// Registers the service used by retrievePrunedProductTree so it is present at run time.
		support.putRequiredService("productService");
	}

	/**
	 * Build the choice array from the members of the specified Vector. Each string
	 * array member will be from a member of the Vector plus the appropriate markup
	 * which describes the feature represented.
	 * 
	 * @param childRows list of feature tree nodes
	 * 
	 * @return Array of strings of those features specified by childRows
	 *  
	 */
	private String[] buildChildChoices(Vector childRows) {

		// Output keeps the order of childRows, so choice n (1-based) maps to childRows element n-1
		// in consoleInteraction.
		String[] choices = new String[childRows.size()];
		String choice = new String();

		for (int i = 0; i < childRows.size(); i++) {

			choice = "";

			// determine if feature has children
			AWTTreeNode row = (AWTTreeNode) childRows.elementAt(i);

			// A "+ " prefix marks rows that have children; two spaces keep names lined up with
			// them.
			if (row.getChildCount() > 0) {
				choice = choice + "+ ";
			}
			else {
				choice = choice + "  ";
			}

			boolean checked = false;
			Component nodeComponent = row.getNodeComponent();

			if (nodeComponent instanceof Checkbox) {
				checked = ((Checkbox) nodeComponent).getState();
			}

			//add a markup prior to description based upon checked state
			choice = choice + "[";

			if (checked) {
				choice = choice + "X";
			}
			else {
				choice = choice + " ";
			}

			choice = choice + "] ";

			choice = choice + row.getName();

			choices[i] = choice;
		}

		return choices;
	}

	/**
	 * Build the feature tree. GUI component of tree is Checkboxes.
	 * 
	 * @param bean Product bean
	 * @param node Tree node
	 * 
	 * @exception OperationRejectedException
	 */
	private AWTTreeNode buildFeatureTree(ProductBean bean, AWTTreeNode node)
		throws OperationRejectedException {

		boolean leaf = false;
		ProductTree pt = bean.getProductTree();

		if ((bean instanceof ProductComponent)
			|| (bean instanceof ProductComponentReference)) {
			leaf = true;
		}

		// Runs at most once, since leaf is set true at the end; the loop only skips component and
		// component-reference beans, which never get their own checkbox row.
		while (!leaf) {

			String beanId = bean.getBeanId();
			String name = resolveString("$P(" + beanId + ".displayName)");
			AWTTreeNode row;

			// Reuses an existing row with the same bean id, so building again over the same tree
			// adds no duplicate checkboxes.
			if (!node.isChild(beanId)) {
				Checkbox cb = new Checkbox(name);
				cb.setName(name);
				cb.addItemListener(checkboxListener);
				row = new AWTTreeNode(cb);
				row.setId(beanId);
				node.addChild(row);
			}
			else {
				row = node.getChild(beanId);
			}

			// Children are recursed into under this bean's row, so the AWT tree mirrors the
			// product tree's nesting below the root node.
			int childCount = pt.getChildCount(bean);

			for (int i = 0; i < childCount; i++) {
				ProductBean child = pt.getChild(bean, i);
				buildFeatureTree(child, row);
			}

			leaf = true;
		}

		return node;
	}

	/**
	 * Handler for console input. Lets the user walk the feature tree, toggle the
	 * install status of a feature or view its children.
	 * 
	 * @param event Wizard bean event
	 *  
	 */
	public void consoleInteraction(WizardBeanEvent event) {

		AWTTreeNode current = null;
		int query = 1;

		String lineSeparator =
			"-----------------------------------------------------------------------------";

		// subtrees are displayed by giving the current branch, active
		// subtree. current will reference the subtree on display.
		current = featureTree;

		while (query != 0) {

			int type = 3;
			String featureTreePath = "";
			String title = null;

			// path from the root of the tree to the subtree on display
			featureTreePath = current.getTreePath(featureTree, current);

			// get children of this node to populate menu
			Vector childRows = getChildren(current);

			TTYDisplay.showNewline();

			TTYDisplay.showText(lineSeparator);

			String[] childChoices = buildChildChoices(childRows);

			String menuTitle = consoleChooseItem + "\n" + consoleContinueInstall;

			int defaultValue = -1;
			int menuLength = childChoices.length;
			int row = 0;

			query =
				TTYDisplay.queryValue(
					menuTitle,
					featureTreePath,
					childChoices,
					defaultValue,
					menuLength,
					row,
					title,
					type);

			// A return of -1 moves back up one level; at the root it is ignored and the same menu
			// is shown again. A return of 0 ends the loop.
			if (query == -1) {
				if (current.getId() != featureTree.getId()) {
					current = current.getParent(featureTree, current);
				}
			}
			else if (query > 0) {
				// user selected an item the menu - ask what to do with it
				AWTTreeNode node = (AWTTreeNode) childRows.elementAt(query - 1);

				String header = "";
				String itemSelected = node.getName();

				consoleToggleInstallStatus =
					LocalizedStringResolver.resolve(
						"com.installshield.product.i18n.ProductResources",
						"FeaturePanel.consoleToggleInstallStatus",
						new String[] { itemSelected });
				consoleViewChildren =
					LocalizedStringResolver.resolve(
						"com.installshield.product.i18n.ProductResources",
						"FeaturePanel.consoleViewChildren",
						new String[] { itemSelected });

				String[] featureActions =
					{ consoleToggleInstallStatus, consoleViewChildren, consoleSelectDifferentItem };
				int defaultAction = 1;
				int actionCount = featureActions.length;
				int initialSelection = 1;

				int queryAction =
					TTYDisplay.queryValue(
						consoleChooseAction,
						header,
						featureActions,
						defaultAction,
						actionCount,
						initialSelection,
						title,
						9);

				// The checkbox is toggled first and then an ItemEvent is passed to the listener by
				// hand, because setState does not fire item events; the listener then sees the
				// same event as from a click.
				if (queryAction == 1) {
					// cause the same ItemEvent that would have been produced through
					// GUI interaction to occur
					Component nodeComponent = node.getNodeComponent();

					if (nodeComponent instanceof Checkbox) {

						Checkbox cb = (Checkbox) nodeComponent;
						boolean cbState = cb.getState();
						cb.setState(!cbState);

						// SELECTED when the box was off before the toggle; otherwise 0 stands for
						// the deselected state.
						int state = 0;

						if (cbState == false) {
							state = ItemEvent.SELECTED;
						}

						ItemEvent itemEvent = new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, null, state);
						checkboxListener.itemStateChanged(itemEvent);
					}
				}
				else if (queryAction == 2) {
					// descend into the selected feature if it has children
					// Leaf features cannot be opened, so the current level stays the same.
					if (node.getChildCount() > 0) {
						current = node;
					}
				}
			}
		}
	}

	/**
	 * Wraps the feature list container in a scroll pane and adds it to the
	 * content pane.
	 * 
	 * @param event Wizard bean event
	 */
	protected void createUI(WizardBeanEvent event) {
		/**
		 * The panel should build a scrollpane using a Layout Manager
		 * and add it to its contentPane
		 */

			super.createUI(event);

			ScrollPane pane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			Adjustable a = pane.getVAdjustable();

			// setting scrollbar unit increment
			if (a.getUnitIncrement() < 5) {
				a.setUnitIncrement(15);
			}

			// Adds the tree container again before the list container is moved into the scroll
			// pane.
			if (featureTree != null) {
				featureListContainer.add(
					featureTree.getContainer(),
					new ColumnConstraints(1, 1));
			}

			// The list container was added to the content pane in initialize; it is taken out so
			// it can live only inside the scroll pane.
			getContentPane().remove(featureListContainer);

			pane.add(featureListContainer);

			getContentPane().add(pane, BorderLayout.CENTER);


	}

	/**
	 * Called when the panel is entered
	 * 
	 * @param event WizardBeanEvent
	 */
	public boolean entered(WizardBeanEvent event) {
		return true;
	}

	/**
	 * Gets the visible children of a node in the feature tree. This method
	 * checks whether the container of each child's component is visible
	 * 
	 * @param node AWTTreeNode
	 * @returns Vector of child nodes.
	 */
	private Vector getChildren(AWTTreeNode node) {

		Vector children = node.getChildren();

		Vector visChildren = new Vector();

		for (int i = 0; i < children.size(); i++) {
			AWTTreeNode child = (AWTTreeNode) children.elementAt(i);

			Component nodeComponent = child.getNodeComponent();
			// Visibility is judged by the checkbox's parent container, so a child whose row
			// container is hidden does not appear in the console menu.
			Container parent = nodeComponent.getParent();

			// A node component with no parent would throw here; every row built by
			// buildFeatureTree is placed in a tree container.
			if (parent.isVisible()) {
				visChildren.addElement(child);
			}
		}

		return visChildren;
	}


	/**
	 * Returns the current pruned tree.
	 * 
	 * @returns ProductTree
	 */
	private ProductTree getPrunedTree() {
		return prunedTree;
	}

	/**
	 * Initialize
	 */
	protected void initialize() {

		super.initialize();

		// retrievePrunedProductTree returns null if the service fails, and getRoot below would
		// then throw.
		prunedTree = retrievePrunedProductTree();

		if (System.getProperty("is.debug.FeaturePanel") != null) {
			if (prunedTree != null) {
				printTree(prunedTree);
			}
		}

		Wizard wizard = getWizard();
		featureTree = new AWTTreeNode(rootNodeName);
		checkboxListener = new SoftwareObjectTreeListener(featureTree, prunedTree, wizard);

		ProductBean pb = prunedTree.getRoot();
		try {
			buildFeatureTree(pb, featureTree);

			// The listener's checkbox states are synced only after all rows exist.
			checkboxListener.refreshTree(getPrunedTree());

			// Set only when the tree was built without rejection; queryEnter uses it to decide
			// whether refreshTree may run.
			initialized = true;
		}
		catch (OperationRejectedException e) {
			logEvent(this, "err", e);
		}

		// The container is set up even when building failed, so the panel still has content.
		featureListContainer = getPane();
		ColumnLayout cl = new ColumnLayout();
		featureListContainer.setLayout(cl);

		Container container = featureTree.getContainer();
		ColumnConstraints constraint = new ColumnConstraints(1, 1);
		featureListContainer.add(container, constraint);

		getContentPane().add(featureListContainer, BorderLayout.CENTER);
	}

	/**
	 * A utility method to debug issues with ProductBean retrieval.
	 * 
	 * @param tree Product tree
	 */
	private void printTree(ProductTree tree) {

		System.out.println("\n\nContents of Product Tree in FeaturePanel.java\n\n");

		ProductTreeIterator iter = new StandardProductTreeIterator(tree);

		// Starts one past begin, so the root bean itself is not printed.
		ProductBean bean = iter.getNext(iter.begin());

		while (bean != iter.end()) {

			System.out.println(
				"\nbeanId = "
					+ bean.getBeanId()
					+ " : name = "
					+ bean.getDisplayName()
					+ " activeState: "
					+ bean.isActive());

			System.out.println(
				"bean: "
					+ bean.getDisplayName()
					+ " active: "
					+ bean.isActive());

			bean = iter.getNext(bean);
		}
	}

	/**
	 * Reloads the pruned tree and refreshes the checkbox states.
	 */
	public boolean queryEnter(WizardBeanEvent event) {
		// The tree is fetched again on each entry so that conditions changed by earlier panels are
		// reflected.
		ProductTree tree = retrievePrunedProductTree();
		setPrunedTree(tree);

		if (initialized) {
			checkboxListener.refreshTree(tree);
		}

		return true;
	}

	/**
	 * Called when the panel exits
	 * 
	 * @param event
	 */
	public boolean queryExit(WizardBeanEvent event) {
		return true;
	}

	/**
	 * Gets the conditionally pruned product tree from the product service.
	 * 
	 * @returns ProductTree
	 */
	private ProductTree retrievePrunedProductTree() {
		ProductTree tree = null;

		try {
			// Needs the "productService" that build registers as required.
			ProductService ps = (ProductService) getService("productService");
			tree = ps.getSoftwareObjectTree(productURL);
		}
		catch (ServiceException e) {
			logEvent(this, "err", e);
		}

		return tree;
	}

	/**
	 * Sets the current pruned tree.
	 * 
	 * @param tree Product tree.
	 */
	private void setPrunedTree(ProductTree tree) {
		prunedTree = tree;
	}
}
