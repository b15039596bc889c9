/*
 * Empty class with no fields; CartManager.trackProductList accepts it as a parameter.
 */
package app.request;

public class AnalyticsConfig {
}
