"""The tests' side of the payment providers, handed to the backend stand-in (stubs/server/backend.py) by the tests'
stubs.server.Backend when it starts it: only a test may set a payment paid.
  POST /__test/orders/{order_no}/paid   the card or redirect provider took the order's payment
  POST /__test/paypal/{id}/approve      the payer approves the PayPal order with the stand-in PayPal account
"""
import re


def route(backend, m, path, q, h, body, host):
    x = re.search(r"^/__test/(orders|paypal)/([^/]+)/(paid|approve)$", path)
    if not x or m != "POST":
        return None
    tgt = (backend.S["orders"] if x.group(1) == "orders" else backend.S["paypal"]).get(x.group(2))
    if not tgt:
        raise backend.Fault(404, "NotFound", "No %s %s." % (x.group(1), x.group(2)))
    if x.group(1) == "orders":
        backend.set_paid(tgt)
    else:  # the payer approves with the stand-in PayPal account: its name, e-mail and shipping address, unless the order brought them
        acct = backend.DATA["paypal_account"]
        tgt.update(approved=True, status="APPROVED", payer=tgt["payer"] if (tgt["payer"] or {}).get("email_address") else {k: v for k, v in acct.items() if k != "shipping"},
                   purchase_units=[dict(u, shipping=u.get("shipping") or acct["shipping"]) for u in tgt["purchase_units"]])
    return 200, {"ok": True}, {}
