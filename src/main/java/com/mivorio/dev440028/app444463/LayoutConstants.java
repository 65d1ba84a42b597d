/*
 * Declares an empty public final class with no members or behavior.
 */
package com.mivorio.dev440028.app444463;

public final class LayoutConstants {
}
