// Stand-in for the cookie manager library (only constructed by the app), written for this project from its callers.
package uk.co.martinpearman.b4a.httpcookiemanager;

public class B4ACookieManager {
}
