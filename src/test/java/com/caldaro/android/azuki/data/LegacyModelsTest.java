/*
 * Parses event_checkout JSON with the shared Model object mapper. parse wraps a raw
 * payment-methods array in a one-field object, so each test writes only the array. The tests check
 * three things: each method's concrete class follows its code, a card payment becomes available
 * only once its token is stored, and a checkout rebuilt from a Parcel keeps the applied method,
 * its metadata and its data.
 */
package com.caldaro.android.azuki.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.DgEconPaymentMethod;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.PayPalExpressPaymentMethod;
import com.caldaro.android.azuki.data.models.Payment;
import com.caldaro.android.azuki.data.models.PaymentMethod;
import com.caldaro.android.azuki.data.models.StripePaymentMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The checkout's payment methods as the legacy Jackson models read them from event_checkout. */
@RunWith(RobolectricTestRunner.class)
public class LegacyModelsTest {

    private static EventCheckout parse(String paymentMethods) throws Exception {
        return Model.getObjectMapper().readValue("{\"payment_methods\":" + paymentMethods + "}", EventCheckout.class);
    }

    @Test
    public void paymentMethodsArePickedByCode() throws Exception {
        PaymentMethod[] methods = parse("[{\"code\":\"StripeJPY\",\"label\":\"Card\",\"metadata\":{\"publishable_key\":\"pk_1\"}},"
                + "{\"code\":\"DgEcon\",\"label\":\"Convenience store\"},"
                + "{\"code\":\"PaypalExpressUSD\",\"label\":\"PayPal\",\"metadata\":{\"client_id\":\"c\",\"configuration\":\"x\"}},"
                + "{\"code\":\"Bitcoin\",\"label\":\"Other\"}]").getPaymentMethods();

        // Four entries go in and three come out: the entry whose code matches no known method is
        // left out rather than failing the parse.
        assertEquals(3, methods.length);
        assertTrue(methods[0] instanceof StripePaymentMethod);
        assertEquals("StripeJPY", methods[0].getCode());
        // Metadata stays a plain map keyed by the JSON field names under "metadata".
        assertEquals("pk_1", methods[0].getMetadata().get("publishable_key"));
        assertTrue(methods[1] instanceof DgEconPaymentMethod);
        assertTrue(methods[2] instanceof PayPalExpressPaymentMethod);

        // one entry without a code drops the whole list
        assertNull(parse("[{\"code\":\"StripeJPY\",\"label\":\"Card\"},{\"label\":\"?\"}]").getPaymentMethods());
    }

    @Test
    public void cardPaymentNeedsTheStripeToken() throws Exception {
        Payment payment = new Payment("JPY");
        // Element zero is taken directly, so this relies on a one-entry list with a known code
        // parsing to a non-null array.
        payment.setPaymentMethod(parse("[{\"code\":\"StripeJPY\",\"label\":\"Card\",\"metadata\":{\"publishable_key\":\"pk\"}}]").getPaymentMethods()[0]);
        assertFalse(payment.isPaymentAvailable());
        // The data key must be exactly "stripeToken" for a card payment to count as available.
        payment.putData("stripeToken", "tok_1");
        assertTrue(payment.isPaymentAvailable());
    }

    @Test
    public void aCheckoutKeepsItsPaymentMethodThroughAParcel() throws Exception {
        Checkout checkout = new Checkout();
        HashMap<String, String> data = new HashMap<>();
        data.put("stripeToken", "tok_1");
        checkout.applyPaymentMethod(parse("[{\"code\":\"StripeJPY\",\"label\":\"Card\",\"metadata\":{\"publishable_key\":\"pk\"}}]").getPaymentMethods()[0], data);
        Parcel parcel = Parcel.obtain();
        checkout.writeToParcel(parcel, 0);
        // The parcel is rewound to zero before reading, since writing leaves the position at the
        // end.
        parcel.setDataPosition(0);
        Checkout restored = (Checkout) Checkout.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The concrete payment-method subclass, not just the base type, survives the parcel.
        assertTrue(restored.getPayment().getPaymentMethod() instanceof StripePaymentMethod);
        assertEquals("pk", restored.getPayment().getPaymentMethod().getMetadata().get("publishable_key"));
        assertTrue(restored.getPayment().isPaymentAvailable());
    }
}
