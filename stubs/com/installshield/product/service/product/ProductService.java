// Stand-in for the wizard framework: the product service the beans declare as "productService".
package com.installshield.product.service.product;

import com.installshield.product.ProductTree;
import com.installshield.wizard.service.ServiceException;

public interface ProductService {
	ProductTree getSoftwareObjectTree(String productURL) throws ServiceException;
}
