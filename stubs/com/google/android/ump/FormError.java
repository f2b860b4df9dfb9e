// Stand-in for the ads consent service (see README): consent is REQUIRED until the form is shown.
package com.google.android.ump;

/**
 * No code or message, unlike the service's class.
 */
public class FormError {
}
