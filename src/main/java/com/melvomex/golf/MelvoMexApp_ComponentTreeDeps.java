/*
 * Empty final class with no members, fields or behaviour.
 */
package com.melvomex.golf;

public final class MelvoMexApp_ComponentTreeDeps {
}
