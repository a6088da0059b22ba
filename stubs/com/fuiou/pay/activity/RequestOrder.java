// Stand-in for the Fuiou payment SDK's order request. The app only declares a field of this type
// (TakeInActivity), so it is empty.
package com.fuiou.pay.activity;

public class RequestOrder {
}
