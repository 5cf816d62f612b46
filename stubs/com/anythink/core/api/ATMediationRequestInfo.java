// Stand-in for TopOn's ATMediationRequestInfo: a network's own request a splash starts with (subclassed per network).
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
