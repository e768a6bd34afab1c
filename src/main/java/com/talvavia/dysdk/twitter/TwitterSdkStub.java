/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvavia.dysdk.twitter;

class TwitterSdkStub {
}
