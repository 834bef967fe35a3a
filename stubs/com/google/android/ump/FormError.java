// Stand-in for Google's User Messaging Platform SDK (user-messaging-platform): FormError. The
// stand-in SDK never fails, so none is ever made.
package com.google.android.ump;

public class FormError {
}
