/*
 * An empty package-private class with no members or behavior.
 */
package com.talvavia.dysdk.business.result;

class ResultConstants {
}
