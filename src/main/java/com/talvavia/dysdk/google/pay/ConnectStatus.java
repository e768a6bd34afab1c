/*
 * Lists six named connection states for a payment service, from not connected through connecting
 * to unsupported.
 */
package com.talvavia.dysdk.google.pay;

public enum ConnectStatus {
  SERVICE_CONNECT_STATUS_NOT, SERVICE_CONNECT_STATUS_SECCUSS,
  SERVICE_CONNECT_STATUS_FAIL, SERVICE_CONNECT_STATUS_CONNECTING,
  SERVICE_CONNECT_STATUS_DISCONNECTED, SERVICE_CONNECT_STATUS_SUPPORT_NOT
}
