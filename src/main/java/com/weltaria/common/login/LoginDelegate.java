/*
 * Marker interface with no methods, passed to thirdUserLogin implementations.
 */
package com.weltaria.common.login;

public interface LoginDelegate {
}
