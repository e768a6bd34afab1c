/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvavia.dysdk;

class SdkPlaceholder {
}
