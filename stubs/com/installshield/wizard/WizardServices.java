// Stand-in for the wizard framework: the services the beans declared, and the resolving of $P and $L strings.
package com.installshield.wizard;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductTree;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.product.ProductServiceImpl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.platform.hpux.service.system.HpuxSystemUtilServiceImpl;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileServiceImpl;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class WizardServices {
	private final Hashtable services = new Hashtable();
	private final Properties beanProperties = new Properties();

	/**
	 * Creates the named service once; a name the host does not know gets none.
	 */
	void create(String name) {
		if (services.containsKey(name)) {
			return;
		}
		if (name.equals("productService")) {
			services.put(name, new ProductServiceImpl());
		} else if (name.equals("fileService")) {
			services.put(name, new FileServiceImpl());
		} else if (name.equals("systemUtilService")) {
			HpuxSystemUtilServiceImpl service = new HpuxSystemUtilServiceImpl();
			service.setServices(this);
			services.put(name, service);
			service.initialized();
		}
	}

	public Object getService(String name) throws ServiceException {
		Object service = services.get(name);
		if (service == null) {
			throw new ServiceException(399, "service not declared: " + name);
		}
		return service;
	}

	/**
	 * Gives a wizard bean's property the value that $P(beanId.property) resolves to.
	 */
	public void setBeanProperty(String beanId, String property, String value) {
		beanProperties.setProperty(beanId + "." + property, value);
	}

	/**
	 * Replaces each $P(id.property), $P(property) and $L(bundle, key, arg...) in the text.
	 */
	public String resolveString(String text) {
		StringBuffer out = new StringBuffer();
		int i = 0;
		while (i < text.length()) {
			int start = i;
			if (text.startsWith("$P(", i) || text.startsWith("$L(", i)) {
				Vector args = new Vector();
				int depth = 0;
				int argStart = i + 3;
				for (int j = i + 2; j < text.length(); j++) {
					char c = text.charAt(j);
					if (c == '(') {
						depth++;
					} else if (c == ',' && depth == 1) {
						args.addElement(text.substring(argStart, j).trim());
						argStart = j + 1;
					} else if (c == ')' && --depth == 0) {
						args.addElement(text.substring(argStart, j).trim());
						String found = text.charAt(i + 1) == 'P'
							? property((String) args.firstElement(), text.substring(i, j + 1))
							: localized(args);
						out.append(found);
						i = j + 1;
						break;
					}
				}
			}
			if (i == start) {
				out.append(text.charAt(i++));
			}
		}
		return out.toString();
	}

	private String localized(Vector args) {
		String[] values = new String[args.size() - 2];
		for (int i = 0; i < values.length; i++) {
			values[i] = resolveString((String) args.elementAt(i + 2));
		}
		return LocalizedStringResolver.resolve((String) args.elementAt(0), (String) args.elementAt(1), values);
	}

	/**
	 * A wizard bean's property set by the host, else a product bean's, else the text as written.
	 */
	private String property(String name, String unresolved) {
		String value = beanProperties.getProperty(name);
		if (value != null || !services.containsKey("productService")) {
			return value != null ? value : unresolved;
		}
		try {
			ProductTree tree = ((ProductService) services.get("productService"))
				.getSoftwareObjectTree(ProductServiceImpl.DEFAULT_PRODUCT);
			int dot = name.indexOf('.');
			ProductBean bean = dot < 0 ? tree.getRoot() : tree.getBean(name.substring(0, dot));
			String property = name.substring(dot + 1);
			return String.valueOf(bean.getClass()
				.getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1))
				.invoke(bean));
		} catch (Exception e) {
			return unresolved;
		}
	}
}
