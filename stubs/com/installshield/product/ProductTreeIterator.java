// Stand-in for the wizard framework: walks a product tree.
package com.installshield.product;

public interface ProductTreeIterator {
	ProductBean begin();

	ProductBean getNext(ProductBean bean);

	ProductBean end();
}
