// Stand-in for the wizard framework: an operation that the product tree refused.
package com.installshield.util;

public class OperationRejectedException extends Exception {
}
