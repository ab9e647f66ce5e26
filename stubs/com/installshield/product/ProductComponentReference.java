// Stand-in for the wizard framework: a component that refers to one defined elsewhere.
package com.installshield.product;

public class ProductComponentReference extends ProductComponent {
}
