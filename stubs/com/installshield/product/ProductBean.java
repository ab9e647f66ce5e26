// Stand-in for the wizard framework: a product or feature of the product tree.
package com.installshield.product;

public class ProductBean {
	private String beanId;
	private String displayName;
	private boolean active;
	private ProductTree productTree;

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public ProductTree getProductTree() {
		return productTree;
	}

	void setProductTree(ProductTree productTree) {
		this.productTree = productTree;
	}
}
