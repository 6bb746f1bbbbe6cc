// Stand-in for the User Messaging Platform's FormError (user-messaging-platform): the stand-in
// reports no errors; the app only passes this type on.
package com.google.android.ump;

public class FormError {
}
