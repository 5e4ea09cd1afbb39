// Stand-in for Adyen Checkout's Component marker (components-core 5.x is not served): what
// ui-core's AdyenComponentView.attach accepts.
package com.adyen.checkout.components.core.internal

interface Component
