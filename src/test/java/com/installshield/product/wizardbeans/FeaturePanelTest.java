/*
 * Drives FeaturePanel against the product tree that the wizard's product service loads from
 * /product.xml. It checks that both the window and the console mode show the tree and change the
 * beans' active flags. Each test gets a fresh wizard, panel and tree from enter, which enters the
 * panel before the tree is looked up.
 */
package com.installshield.product.wizardbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FeaturePanelTest {
	private FeaturePanel panel;
	private WizardBeanEvent event;
	private ProductTree tree;

	@Before
	public void enter() throws Exception {
		Wizard wizard = new Wizard();
		panel = new FeaturePanel();
		wizard.add(panel);
		event = new WizardBeanEvent(wizard);
		panel.enter(event);
		tree = ((ProductService) wizard.getServices().getService("productService")).getSoftwareObjectTree("/product.xml");
	}

	/**
	 * Searches depth-first in component order, so the list follows the order in which the boxes
	 * sit in the window, parents before their sub-features.
	 */
	private static void checkboxes(Container container, List<Checkbox> found) {
		for (Component component : container.getComponents()) {
			if (component instanceof Checkbox) {
				found.add((Checkbox) component);
			} else if (component instanceof Container) {
				checkboxes((Container) component, found);
			}
		}
	}

	@Test
	public void windowShowsTheTreeAndAClickReachesTheBean() {
		List<Checkbox> boxes = new ArrayList<Checkbox>();
		checkboxes(panel.getContentPane(), boxes);
		List<String> shown = new ArrayList<String>();
		for (Checkbox box : boxes) {
			shown.add(box.getLabel() + "=" + box.getState());
		}
		// Viewer and Samples start deselected, and every other feature starts selected.
		assertEquals(Arrays.asList("Example Suite=true", "Core=true", "Tools=true", "Editor=true", "Viewer=false", "Samples=false"), shown);
		// Index 5 is Samples in the order checked above.
		Checkbox samples = boxes.get(5);
		samples.setState(true);
		// Setting the state from code sends no ItemEvent in AWT, so the event is dispatched by
		// hand to reach the panel's listener.
		samples.dispatchEvent(new ItemEvent(samples, ItemEvent.ITEM_STATE_CHANGED, samples, ItemEvent.SELECTED));
		assertTrue(tree.getBean("samples").isActive());
	}

	@Test
	public void consoleWalksTheTreeAndToggles() {
		// -1 at the top, open the product, view children of the leaf Core, open Tools, toggle Viewer, up, done
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream("-1\n1\n2\n1\n2\n2\n2\n2\n1\n-1\n0\n".getBytes()));
		System.setOut(new PrintStream(shown, true));
		try {
			panel.consoleInteraction(event);
		} finally {
			// The real standard streams are put back in finally, so a failure here does not leave
			// later tests reading the fake input.
			System.setIn(in);
			System.setOut(out);
		}
		List<String> paths = new ArrayList<String>();
		for (String line : shown.toString().split("\n")) {
			if (line.startsWith("Features")) {
				paths.add(line);
			}
		}
		String suite = "Features > Example Suite";
		// Every line that starts with Features is a path the panel printed when it showed a level,
		// and this list keeps them in the order they appeared. The -1 given at the top keeps the
		// panel at Features, so that path is printed twice.
		assertEquals(Arrays.asList("Features", "Features", suite, suite, suite + " > Tools", suite + " > Tools", suite), paths);
		assertTrue(tree.getBean("viewer").isActive());
		// Features the input never toggles keep their starting state.
		assertTrue(tree.getBean("editor").isActive() && !tree.getBean("samples").isActive());
	}
}
