/*
 * Declares TransferStub, a package-private class with no fields or methods.
 */
package com.talletia.aoe.log;

class TransferStub {
}
