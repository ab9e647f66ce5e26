// Stand-in for the wizard framework: the host's product service, reading a product definition from the class path.
package com.installshield.product.service.product;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductComponent;
import com.installshield.product.ProductComponentReference;
import com.installshield.product.ProductTree;
import com.installshield.wizard.service.ServiceException;

import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The definition is a product element holding feature elements, which hold features and
 * component or componentReference elements; each has an id, a displayName and an active flag.
 */
public class ProductServiceImpl implements ProductService {
	public static final String DEFAULT_PRODUCT = "/product.xml";
	private final Hashtable trees = new Hashtable();

	/**
	 * Read once; every later call gives the same tree, with the choices made in it.
	 */
	public ProductTree getSoftwareObjectTree(String productURL) throws ServiceException {
		ProductTree tree = (ProductTree) trees.get(productURL);
		if (tree == null) {
			InputStream in = getClass().getResourceAsStream(productURL);
			if (in == null) {
				throw new ServiceException(399, "no product definition at " + productURL);
			}
			try (InputStream stream = in) {
				Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
				tree = new ProductTree(bean(root));
				addChildren(tree, tree.getRoot(), root);
			} catch (Exception e) {
				throw new ServiceException(e);
			}
			trees.put(productURL, tree);
		}
		return tree;
	}

	private static ProductBean bean(Element element) {
		String tag = element.getTagName();
		ProductBean bean = tag.equals("component") ? new ProductComponent()
			: tag.equals("componentReference") ? new ProductComponentReference() : new ProductBean();
		bean.setBeanId(element.getAttribute("id"));
		bean.setDisplayName(element.getAttribute("displayName"));
		bean.setActive(Boolean.valueOf(element.getAttribute("active")).booleanValue());
		return bean;
	}

	private static void addChildren(ProductTree tree, ProductBean parent, Element element) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				ProductBean child = bean((Element) n);
				tree.add(parent, child);
				addChildren(tree, child, (Element) n);
			}
		}
	}
}
