// Stand-in for the wizard framework: a component, a leaf of the product tree.
package com.installshield.product;

public class ProductComponent extends ProductBean {
}
