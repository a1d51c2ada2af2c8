/*
 * Package-private empty class with no members or behavior.
 */
package com.talletia.aoe.log;

class ReservedMarker {}
