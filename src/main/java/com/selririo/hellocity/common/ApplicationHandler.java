/*
 * Declares an empty public class that has no fields or methods.
 */
package com.selririo.hellocity.common;

public class ApplicationHandler {

}
