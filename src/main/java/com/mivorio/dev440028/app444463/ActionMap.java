/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.mivorio.dev440028.app444463;

final class ActionMap {
}
