/*
 * Empty final class with no members, state or behaviour.
 */
package com.renvonix.guaitime.app;

public final class QRAlarmApplication_ComponentTreeDeps {
}
