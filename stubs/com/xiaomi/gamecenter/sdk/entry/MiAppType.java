// Part of the Xiaomi game SDK stand-in (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

public enum MiAppType {
	offline
}
