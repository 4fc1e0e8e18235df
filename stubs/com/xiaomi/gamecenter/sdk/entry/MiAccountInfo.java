// Part of the Xiaomi game SDK stand-in (see MiCommplatform): the account a login answers with.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
