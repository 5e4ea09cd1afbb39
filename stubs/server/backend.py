#!/usr/bin/env python3
"""Local stand-in for the app's backend servers, for runs and tests on this machine only.

Stands in for: the shop REST API (DraleLorApi, DralelorCustomerApi: /s/{C}/dw/shop/v22_10/...),
the storefront controllers (CiamApi, ObbeRa-GenerateToken: /on/dralelor.store/Sites-{C}-Site/{l}_{C}/...),
the REST resolver (UrlResolverApi: /s/{C}/rest/...), AEM content delivery (AemContentApi:
.../app/delivery.*.endpoint/...json), the loyalty BFF (LoyaltyApi: .../mobile-app/bff/loyalty/v1/...),
the fit service (ObbeRaService: .../api/v1/products/...), WeldeVex (.../v2/serve|collect/user/...),
PayPal REST (.../v1/oauth2/token, .../v2/checkout/orders, .../v2/payments/captures/{id}/refund), the HippoMail check, the gift-card pages,
the payment provider's redirect page (/adyen/redirect), the device geocoder's service (/geocode?address=...),
product images (/images/*.png), the Solraren upload endpoints (.../put, .../exist) and the consent
SDK's settings (Usercentrics: .../usercentrics/settings/{settingsId}.json).
Routes are found by a marker anywhere in the path, so any base-URI prefix works.

Every answer is worked out from data.json (next to this file) and the state the calls build up
(customers, tokens, baskets, orders, wish lists, store visits, loyalty tokens); nothing is canned.
Payment providers answer unpaid and nothing here sets a payment paid: only the tests' own module, which the tests hand
over on the command line (src/test/resources/stubs/server/payments.py: POST /__test/orders/{order_no}/paid,
POST /__test/paypal/{id}/approve), may. Test-only calls that play other parties:
  GET /__test/records
  POST /__test/orders/{order_no}/shipped (a paid order's items leave as one parcel with a tracking link to /tracking/{parcel})
  POST /__test/products/{sku}/stock/{n} (the size's stock: a sold-out size comes back in stock)

The evdedex messaging conversation service: the consumer's socket (WebSocket /ws_api/account/{brand}/messaging/consumer:
new conversation, publish, history, upload/download URL, CSAT, resolve/close), the file host (PUT/GET of a generated path)
and the agent's side through test-only calls POST /__test/chat/{brand}/{conv|latest}/(reply|file|form|rich|scheduler|cobrowse|close).

Usage: python3 stubs/server/backend.py [PORT [MODULE...]]     (PORT 0 = any free port, default 8765; each MODULE's
route(backend, m, path, q, h, body, host) answers the calls it knows)
The first line printed on stdout is the port it listens on (127.0.0.1 only).
The app finds it through the system property brisadex.backend or the env BACKEND_URL
(app/config3/LocalBackend.kt), e.g. BACKEND_URL=http://127.0.0.1:8765. Env STUB_TOKEN_TTL sets the
token lifetime in seconds (default 1800). Python 3 standard library only.
"""
import base64, datetime as dt, importlib.util, json, math, os, re, struct, sys, threading, time, uuid, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl, unquote

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
TTL = int(os.environ.get("STUB_TOKEN_TTL", "1800"))
REFRESH_TTL = 30 * 24 * 3600
LOCK = threading.RLock()
S = {"customers": {}, "logins": {}, "tokens": {}, "refresh": {}, "baskets": {}, "orders": {}, "lists": {},
     "visits": [], "redeemed": {}, "wallets": {}, "paypal": {}, "lam": {}, "process": {}, "booked": set(),
     "records": [], "seq": 10000}
PRODUCTS = {p["style"]: p for p in DATA["products"]}
CATS, PARENT = {}, {}


def _index(cat, parent=None):
    CATS[cat["id"]], PARENT[cat["id"]] = cat, parent
    for c in cat["children"]:
        _index(c, cat["id"])


for _c in DATA["categories"]:
    _index(_c)


class Fault(Exception):
    def __init__(self, status, type_, message, **args):
        self.status, self.body = status, {"_v": "22.10", "fault": {"type": type_, "message": message, "arguments": args}}


# ---------- helpers ----------
def now():
    return dt.datetime.now(dt.timezone.utc)


def iso(t=None):
    return (t or now()).strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % ((t or now()).microsecond // 1000)


def nid(prefix=""):
    with LOCK:
        S["seq"] += 1
        return prefix + str(S["seq"])


def money(x):
    return round(x + 1e-9, 2)


def ctx(country):
    c = DATA["countries"].get(country.upper(), DATA["countries"]["DE"])
    return {"country": country.upper(), "currency": c["currency"], "rate": c["rate"], "tax": c["tax"],
            "prefix": "hbna" if country.upper() == "US" else "hbeu", "key": country.lower()}


def b64(d):
    return base64.b64encode(json.dumps(d, separators=(",", ":")).encode()).decode()


def issue_token(cid):
    t = int(time.time())
    tok = b64({"alg": "none", "typ": "JWT"}) + "." + b64({"exp": t + TTL, "iat": t, "iss": "stub-backend", "sub": cid}) + "." + uuid.uuid4().hex
    refresh = uuid.uuid4().hex
    S["tokens"][tok] = {"cid": cid, "exp": t + TTL}
    S["refresh"][refresh] = {"cid": cid, "exp": t + REFRESH_TTL}
    return tok, refresh


def bearer(headers):
    v = (headers.get("Authorization") or "").strip()
    while v.startswith("Bearer "):
        v = v[7:].strip()
    return v


def auth(h, cid=None, allow_expired=False):
    tok = S["tokens"].get(bearer(h))
    if not tok or (tok["exp"] < time.time() and not allow_expired):
        raise Fault(401, "InvalidAccessTokenException", "The access token is missing, unknown or expired.")
    if cid is not None and tok["cid"] != cid:
        raise Fault(403, "CustomerAccessDeniedException", "The token belongs to another customer.")
    return S["customers"][tok["cid"]]


def parse_pid(pid):
    """-> (product, color or None, size index or None) for master, variation group or SKU ids."""
    m = re.fullmatch(r"(?:hbeu|hbna)?(\d{8})(?:_(\w+))?", pid or "")
    if m and m.group(1) in PRODUCTS:
        return PRODUCTS[m.group(1)], m.group(2), None
    m = re.fullmatch(r"(\d{8})(\w{3})(\d{2})", pid or "")
    if m and m.group(1) in PRODUCTS:
        return PRODUCTS[m.group(1)], m.group(2), int(m.group(3))
    return None, None, None


def sku(p, color, i):
    return "%s%s%02d" % (p["style"], color, i)


def stock(p, color, i):
    return p["stock"].get(color, [0] * len(p["sizes"]))[i]


def unit_price(c, p):
    return money((p.get("sale") or p["price"]) * c["rate"])


def img(host, name, hexcol):
    return "http://%s/images/%s-%s.png" % (host, name, hexcol)


def cat_path(cid):
    out = []
    while cid and PARENT.get(cid):
        out.insert(0, cid)
        cid = PARENT[cid]
    return out


def in_cat(p, cid):
    return cid in [p["category"]] + cat_path(p["category"]) or cid == "600000"


# ---------- catalog ----------
def product_doc(c, pid, host):
    p, color, si = parse_pid(pid)
    if not p:
        return None
    master = c["prefix"] + p["style"]
    colors = p["colors"]
    price = unit_price(c, p)
    variants, groups, images = [], [], []
    for col in colors:
        col_stock = sum(p["stock"].get(col["code"], []))
        groups.append({"product_id": master + "_" + col["code"], "orderable": col_stock > 0,
                       "link": "http://%s/products/%s_%s" % (host, master, col["code"]), "variation_values": {"color": col["code"]}})
        va = [{"id": "color", "values": [{"value": col["code"], "name": col["name"]}]}]
        images.append({"view_type": "main", "variation_attributes": va, "images": [
            {"link": img(host, "%s_%s_%d" % (p["style"], col["code"], n), col["hex"]), "alt": p["name"], "title": p["name"]} for n in (1, 2)]})
        images.append({"view_type": "swatch", "variation_attributes": va, "images": [{"link": img(host, "swatch_" + col["code"], col["hex"]), "alt": col["name"]}]})
        for i, size in enumerate(p["sizes"]):
            variants.append({"product_id": sku(p, col["code"], i), "orderable": stock(p, col["code"], i) > 0, "price": price,
                             "link": "http://%s/products/%s" % (host, sku(p, col["code"], i)), "variation_values": {"color": col["code"], "size": size}})
    if si is not None:
        ats = stock(p, color, si)
    elif color:
        ats = sum(p["stock"].get(color, []))
    else:
        ats = sum(sum(v) for v in p["stock"].values())
    if color:  # a group or a SKU shows its own colour first, as the shop does
        images.sort(key=lambda g: g["variation_attributes"][0]["values"][0]["value"] != color)
        groups.sort(key=lambda g: g["variation_values"]["color"] != color)
    prices = {c["key"] + "-list-prices": money(p["price"] * c["rate"])}
    if p.get("sale"):
        prices[c["key"] + "-sale-prices"] = price
    recos = [o for o in DATA["products"] if o is not p and o["category"] == p["category"]] or \
            [o for o in DATA["products"] if o is not p and o["gender"] == p["gender"]]
    return {
        "_type": "product", "id": pid, "name": p["name"], "brand": p["brand"], "currency": c["currency"],
        "price": price, "price_per_unit": price, "prices": prices, "primary_category_id": p["category"],
        "short_description": p["description"], "long_description": p["description"], "min_order_quantity": 1, "step_quantity": 1,
        "master": {"master_id": master, "orderable": ats > 0, "price": price, "link": "http://%s/products/%s" % (host, master)},
        "type": {"master": si is None and color is None, "variation_group": si is None and color is not None, "variant": si is not None},
        "variation_attributes": [
            {"id": "color", "name": "Colour", "values": [{"name": col["name"], "value": col["code"], "orderable": sum(p["stock"].get(col["code"], [])) > 0} for col in p["colors"]]},
            {"id": "size", "name": "Size", "values": [{"name": s, "value": s, "orderable": any(stock(p, col["code"], i) > 0 for col in p["colors"])} for i, s in enumerate(p["sizes"])]}],
        "variation_groups": groups, "variants": variants, "image_groups": images,
        "inventory": {"id": "inventory_" + c["key"], "ats": ats, "stock_level": ats, "orderable": ats > 0, "preorderable": False, "backorderable": False},
        "c_styleNumber": p["style"], "c_genderID": p["gender"], "c_line": p["line"], "c_mpg": p["mpg"], "c_hbRpg": p["mpg"],
        "c_hbClass": p["hbClass"], "c_specialFlags": p["flags"], "c_careInstructions": p["care"], "c_materialComposition": p["material"],
        "c_modelName": p["name"], "c_membersOnly": False, "c_essential": False, "c_privateSaleDiscounted": False,
        "c_retailStoresAvailability": json.dumps([{"store": {"id": s["id"]}} for s in DATA["stores"] if p["style"] in s["stock"]]),
        "recommendations": [{"recommended_item_id": c["prefix"] + o["style"], "recommended_item_link": "http://%s/products/%s%s" % (host, c["prefix"], o["style"])} for o in recos[:4]],
    }


def refinements_of(q):
    """refine_N=attr=v1|v2 and plain attr=v1|v2 -> {attr: [values]}"""
    out = {}
    for k, v in q.items():
        if k.startswith("refine"):
            if "=" in v:
                a, vals = v.split("=", 1)
                out[a] = vals.split("|")
        elif k in DATA["refinement_labels"] or k in ("orderable_only", "pmid"):
            out[k] = v.split("|")
    return out


def hit_matches(c, p, col, ref, skip=None):
    for a, vals in ref.items():
        if a == skip:
            continue
        if a == "cgid" and not any(in_cat(p, v) for v in vals): return False
        if a == "brand" and p["brand"].upper() not in [v.upper() for v in vals]: return False
        if a == "c_refinementColor" and col["refine"] not in vals: return False
        if a == "c_line" and p["line"] not in vals: return False
        if a == "mpg" and p["mpg"] not in vals: return False
        if a == "c_size" and not any(s in vals and stock(p, col["code"], i) > 0 for i, s in enumerate(p["sizes"])): return False
        if a == "orderable_only" and vals[0] == "true" and sum(p["stock"].get(col["code"], [])) == 0: return False
        if a == "pmid" and not p.get("sale"): return False
        if a == "price":
            pr = unit_price(c, p)
            if not any(lo <= pr < hi for lo, hi in (map(float, re.findall(r"[\d.]+", v)[:2]) for v in vals)): return False
    return True


def text_matches(p, col, q):
    hay = " ".join([p["name"], p["brand"], p["mpg"], p["hbClass"], p["style"], col["name"]] + [CATS[x]["name"] for x in cat_path(p["category"])]).lower()
    return all(w in hay for w in q.lower().split())


def search(c, q, host):
    ref, term = refinements_of(q), q.get("q", "")
    pool = [(p, col) for p in DATA["products"] for col in p["colors"] if not term or text_matches(p, col, term)]
    hits = [(p, col) for p, col in pool if hit_matches(c, p, col, ref)]
    sort = q.get("sort") or "top-sellers"
    keys = {"price-low-to-high": lambda h: unit_price(c, h[0]), "price-high-to-low": lambda h: -unit_price(c, h[0]),
            "newest": lambda h: h[0]["created"], "product-name-ascending": lambda h: h[0]["name"]}
    hits.sort(key=keys.get(sort, lambda h: -h[0]["sold"]), reverse=(sort == "newest"))
    select = q.get("select", "(count,total,start,hits.(**),refinements.(**),sorting_options)")
    start, count = int(q.get("start", 0)), int(q.get("count", 25))
    out = {"_v": "22.10", "_type": "product_search_result", "query": term, "total": str(len(hits)), "start": str(start)}
    if "hits" in select:
        page = hits[start:start + count]
        out["count"] = str(len(page))
        out["hits"] = [{"_type": "product_search_hit", "product_id": c["prefix"] + p["style"] + "_" + col["code"], "product_name": p["name"],
                        "currency": c["currency"], "price": unit_price(c, p), "image": {"link": img(host, "%s_%s_1" % (p["style"], col["code"]), col["hex"])},
                        "prices": {c["key"] + "-list-prices": money(p["price"] * c["rate"])},
                        "represented_product": {"id": c["prefix"] + p["style"] + "_" + col["code"]}} for p, col in page]
    if "refinements" in select:
        out["refinements"] = []
        for attr, label in DATA["refinement_labels"].items():
            base = [(p, col) for p, col in pool if hit_matches(c, p, col, ref, skip=attr)]
            vals = {}
            for p, col in base:
                if attr == "cgid":
                    parent = (ref.get("cgid") or ["600000"])[0]
                    keys_ = [x for x in cat_path(p["category"]) if PARENT.get(x) == parent]
                    opts = [(k, CATS[k]["name"], None) for k in keys_]
                elif attr == "brand": opts = [(p["brand"], p["brand"], None)]
                elif attr == "c_refinementColor": opts = [(col["refine"], col["refine"].capitalize(), col["refine"])]
                elif attr == "c_line": opts = [(p["line"], p["line"], None)]
                elif attr == "mpg": opts = [(p["mpg"], p["mpg"], None)]
                elif attr == "c_size": opts = [(s, s, None) for i, s in enumerate(p["sizes"]) if stock(p, col["code"], i) > 0]
                else:
                    pr = unit_price(c, p)
                    opts = [("(%d..%d)" % (lo, hi), "%s %d - %d" % (c["currency"], lo, hi), None) for lo, hi in DATA["price_ranges"] if lo <= pr < hi]
                for v, l, pres in opts:
                    vals.setdefault(v, {"value": v, "label": l, "presentation_id": pres, "hit_count": 0})["hit_count"] += 1
            if vals:
                out["refinements"].append({"attribute_id": attr, "label": label, "values": [dict(v, hit_count=str(v["hit_count"])) for v in vals.values()]})
    if "sorting_options" in select:
        out["sorting_options"] = DATA["sorting_options"]
        out["selected_sorting_option"] = sort
    return out


def category_doc(cid, levels, depth=0):
    cat = CATS[cid]
    d = {"_type": "category", "id": cid, "name": cat["name"], "page_title": cat["name"], "page_description": cat["name"],
         "parent_category_id": PARENT.get(cid), "c_showInMenuApp": True, "c_headline": cat["name"],
         "parent_category_tree": [{"_type": "path_record", "id": x, "name": CATS[x]["name"]} for x in cat_path(cid)]}
    if depth < levels and cat["children"]:
        d["categories"] = [category_doc(x["id"], levels, depth + 1) for x in cat["children"]]
    return d


def nav_doc(cid, brand):
    cat = CATS[cid]
    kids = [nav_doc(x["id"], brand) for x in cat["children"]]
    return {"id": cid, "name": cat["name"], "url": "/" + "/".join(CATS[x]["name"].lower() for x in cat_path(cid)),
            "parentCategoryId": PARENT.get(cid), "parentCategoryTree": cat_path(cid), "type": "category", "pageTitle": cat["name"],
            "headline": cat["name"], "refinementFilters": list(DATA["app_configuration"]["filterOptions"]),
            "categories": [k for k in kids if k]} if any(in_cat(p, cid) and (brand is None or p["brand"] == brand) for p in DATA["products"]) else None


def distance(lat1, lon1, lat2, lon2):
    r = math.radians
    a = math.sin(r(lat2 - lat1) / 2) ** 2 + math.cos(r(lat1)) * math.cos(r(lat2)) * math.sin(r(lon2 - lon1) / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


def store_doc(s, lat=None, lon=None):
    d = {"_type": "store", "id": s["id"], "name": s["name"], "address1": s["address1"], "city": s["city"], "postal_code": s["postal_code"],
         "country_code": s["country_code"], "latitude": s["latitude"], "longitude": s["longitude"], "phone": s["phone"],
         "c_contactEmail": s["email"], "c_brands": s["brands"], "c_type": s["type"], "c_allowsStorePickup": s["pickup"],
         "c_allowsInstoreAppointment": s["appointments"], "pos_enabled": True, "store_locator_enabled": True, "distance_unit": "km",
         "store_hours": json.dumps({d: [h] for d, h in DATA["store_hours"].items()}), "c_specialOpeningHours": json.dumps({})}
    if lat is not None:
        d["distance"] = round(distance(lat, lon, s["latitude"], s["longitude"]), 1)
    return d


def geocode(name):
    """The device geocoder's service (stubs/shadows/host/ShadowGeocoder asks it): the place that name names, as the data set knows
    places: a store's street, else a postal code or city that has stores (at their middle)."""
    text = (name or "").lower()
    for key in ("address1", "postal_code", "city"):
        hits = [s for s in DATA["stores"] if s[key].lower() in text]
        if hits:
            here = [s for s in hits if s["city"] == hits[0]["city"]]
            return [{"locality": hits[0]["city"], "postal_code": hits[0]["postal_code"] if key != "city" else None, "country_code": hits[0]["country_code"],
                     "latitude": sum(s["latitude"] for s in here) / len(here), "longitude": sum(s["longitude"] for s in here) / len(here)}]
    return []


# ---------- customers ----------
def customer_doc(cu):
    d = {k: v for k, v in cu.items() if not k.startswith("_")}
    d["addresses"] = cu["_addresses"]
    return d


def new_customer(registered, **fields):
    cid = uuid.uuid4().hex[:24]
    cu = {"_type": "customer", "customer_id": cid, "auth_type": "registered" if registered else "guest", "enabled": True,
          "visit_id": uuid.uuid4().hex[:16], "c_pushNotificationID": [], "c_customerGroups": ["Registered" if registered else "Unregistered"],
          "_addresses": [], "_payments": [], "_password": None, "last_login_time": iso(), "last_visit_time": iso()}
    cu.update(fields)
    if registered:
        no = nid()
        cu.update({"customer_no": "C" + no, "c_externalCustomerNo": "HB" + no, "hashed_login": uuid.uuid5(uuid.NAMESPACE_URL, cu["login"]).hex,
                   "c_isExperienced": True, "c_communicationSettings": {"enableEmail": False, "enableSms": False, "enablePostMail": False,
                                                                        "enableWhatsapp": False, "enablePhone": False, "enablePersonalizedOffers": False}})
    S["customers"][cid] = cu
    return cu


def register(login, password, fields):
    login = (login or "").strip().lower()
    if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", login):
        raise Fault(400, "InvalidLoginException", "The login must be an e-mail address.")
    if login in S["logins"]:
        raise Fault(400, "LoginAlreadyInUseException", "The login is already in use.", login=login)
    if not password or len(password) < 8:
        raise Fault(400, "InvalidPasswordException", "The password needs at least 8 characters.")
    cu = new_customer(True, login=login, email=fields.pop("email", login), **fields)
    cu["_password"] = password
    S["logins"][login] = cu["customer_id"]
    return cu


def check_login(user, password):
    cid = S["logins"].get((user or "").strip().lower())
    if not cid or S["customers"][cid]["_password"] != password:
        raise Fault(401, "AuthenticationFailedException", "Login or password is wrong.")
    return S["customers"][cid]


def login_answer(cu):
    tok, refresh = issue_token(cu["customer_id"])
    cu["last_login_time"] = iso()
    body = dict(customer_doc(cu), auth_token_expires_in=TTL, refresh_token=refresh, refresh_token_expires_in=REFRESH_TTL)
    return 200, body, {"Authorization": "Bearer " + tok}


def shop_auth(h, body):
    kind = (body or {}).get("type")
    if kind == "guest":
        return login_answer(new_customer(False))
    if kind == "credentials":
        raw = (h.get("Authorization") or "")
        if not raw.startswith("Basic "):
            raise Fault(401, "AuthenticationFailedException", "Basic credentials are missing.")
        user, _, pw = base64.b64decode(raw[6:]).decode("utf-8").partition(":")
        return login_answer(check_login(user, pw))
    if kind in ("refresh", "session"):
        return login_answer(auth(h, allow_expired=True))
    raise Fault(400, "InvalidAuthenticationTypeException", "Unknown authentication type %r." % kind)


# ---------- baskets ----------
def method_by_id(mid):
    return next((m for m in DATA["shipping_methods"] if m["id"] == mid), None)


def giftwrap_method_doc(c, o):
    """A gift wrap as the shop lists it among the shipment's methods: c_isGiftWrap, its option id and the greeting cards it takes."""
    cards = [{k: g.get(k) for k in ("productID", "id", "salutationPlaceholder", "messagePlaceholder", "footerPlaceholder")}
             for g in DATA["gift_wrap"]["greetingCards"] if g["enabled"] and o["id"] in g["allowedOptions"]]
    return {"id": "giftwrap-" + o["id"], "name": o["name"], "description": o["description"], "price": money(o["price"] * c["rate"]),
            "c_thumbnail": o["thumbnail"], "c_isGiftWrap": True, "c_giftWrapID": o["id"], "c_applicableGreetingCards": cards}


def workdays(n, start=None):
    d = (start or now()).date()
    while n > 0:
        d += dt.timedelta(days=1)
        if d.weekday() < 5:
            n -= 1
    return d


def method_doc(c, m, product_total=0.0, edd=True):
    price = 0.0 if m.get("free_from") and product_total >= m["free_from"] * c["rate"] else money(m["price"] * c["rate"])
    d = {"id": m["id"], "name": m["name"], "description": m["description"], "price": price, "c_backendCode": m["level"],
         "c_additionalMethodConfiguration": json.dumps({"eddDisabled": False}), "c_isGiftWrap": False, "c_applicableGreetingCards": []}
    if edd:
        d["c_estimatedDeliveryDate"] = {"send_date": now().date().isoformat(), "min": m["min"], "max": m["max"],
                                        "earliest": workdays(m["min"]).isoformat(), "latest": workdays(m["max"]).isoformat()}
    return d


def lam_coupon(b, code):
    """The LAM voucher of the basket's customer with this code, as a coupon rule of its value; None if it has none."""
    cu = S["customers"].get(b["customer_id"])
    v = next((v for v in lam_state(cu, ctx(b["country"]))[1] if v["code"].upper() == code.upper()), None) if cu else None
    return v and {"code": v["code"], "amount": v["value"], "text": "Voucher %s" % v["code"]}


def token_coupon(b, code):
    """The online voucher of a token the basket's customer redeemed with this code, as a coupon rule; None if they redeemed none."""
    tc = next((t for t in DATA["aem"]["tokens"]["en"] if (t.get("voucher") or "").upper() == code.upper()
               and "%s-%s" % (b["customer_id"], t["symbol"]) in S["redeemed"] and "percent" in t), None)
    return tc and {"code": tc["voucher"], "percent": tc["percent"], "text": tc["descriptionReward"]}


def coupon_state(c, coupon, product_sub_total, b=None):
    rule = next((x for x in DATA["coupons"] if x["code"].upper() == coupon["code"].upper()), None) or (b and (lam_coupon(b, coupon["code"]) or token_coupon(b, coupon["code"]))) or {}
    if rule.get("redeemed"):
        return "coupon_code_already_redeemed", False, rule
    if product_sub_total < rule.get("min_total", 0) * c["rate"]:
        return "no_applicable_promotion", False, rule
    return "applied", True, rule


def basket_doc(b, host):
    c = ctx(b["country"])
    items, sub = [], 0.0
    for it in b["items"]:
        p, color, si = parse_pid(it["sku"])
        col = next(x for x in p["colors"] if x["code"] == color)
        unit = unit_price(c, p)
        sub += unit * it["qty"]
        items.append({"item_id": it["item_id"], "shipment_id": "me", "product_id": it["sku"], "product_name": p["name"], "item_text": p["name"],
                      "quantity": it["qty"], "base_price": unit, "price": money(unit * it["qty"]), "price_after_item_discount": money(unit * it["qty"]),
                      "brand": p["brand"], "c_styleNumber": p["style"], "c_colorCode": color, "c_color": col["refine"], "c_colorName": col["name"],
                      "c_size": p["sizes"][si], "c_sizeName": p["sizes"][si], "c_modelName": p["name"], "c_tracking": it.get("tracking"),
                      "c_personalizationId": it.get("personalization"), "c_imageURL": img(host, "%s_%s_1" % (p["style"], color), col["hex"]),
                      "image": {"link": img(host, "%s_%s_1" % (p["style"], color), col["hex"])}, "tax_rate": c["tax"], "bonus_product_line_item": False,
                      "c_giftwrapping": False, "c_isGiftWrap": False})
    sub = money(sub)
    adjustments, coupons, total = [], [], sub
    for cp in b["coupons"]:
        status, valid, rule = coupon_state(c, cp, sub, b)
        coupons.append({"code": cp["code"], "coupon_item_id": cp["coupon_item_id"], "status_code": status, "valid": valid})
        if valid:
            off = money(-min(sub, rule["amount"] * c["rate"]) if "amount" in rule else -sub * rule["percent"] / 100.0)
            total += off
            adjustments.append({"price": off, "item_text": rule["text"], "coupon_code": cp["code"], "promotion_id": "promo-" + cp["code"].lower(), "manual": False, "custom": False})
    for it in items:  # the order's discounts shared out over the items by their prices
        it["price_after_order_discount"] = money(it["price"] * total / sub) if sub else it["price"]
    wrap = next((o for o in DATA["gift_wrap"]["options"] if o["id"] == b.get("giftwrap")), None)
    if wrap:
        items.append({"item_id": "giftwrap", "shipment_id": "me", "product_id": wrap["productID"], "product_name": wrap["name"], "quantity": 1,
                      "base_price": money(wrap["price"] * c["rate"]), "price": money(wrap["price"] * c["rate"]),
                      "price_after_order_discount": money(wrap["price"] * c["rate"]), "c_giftwrapping": True,
                      "c_isGiftWrap": True, "c_giftWrapOptionID": wrap["id"], "bonus_product_line_item": False})
        total += money(wrap["price"] * c["rate"])
    card = b["shipment"].get("gift_message") or ""  # the app's c_giftMessage: the card's ID and the message's three lines
    card = json.loads(card) if card.startswith("{") else {}
    if card.get("ID"):
        items.append({"item_id": "greetingcard", "shipment_id": "me", "product_id": card["ID"], "product_name": "Greeting card", "quantity": 1,
                      "base_price": 0.0, "price": 0.0, "price_after_order_discount": 0.0, "c_greetingcard": True, "c_GreetingSalutation": card.get("salutation"),
                      "c_GreetingMessage": card.get("message"), "c_GreetingFooter": card.get("footer"), "bonus_product_line_item": False})
    total = money(total)
    sh = b["shipment"]
    m = method_by_id(sh.get("method"))
    md = method_doc(c, m, total) if m else None
    ship = md["price"] if md else 0.0
    order_total = money(total + ship)
    tax = money(order_total * c["tax"] / (1 + c["tax"]))
    paid_by_cards = money(sum(pi.get("amount") or 0 for pi in b["payments"] if pi["payment_method_id"] == "GIFT_CARD"))
    for pi in b["payments"]:
        if pi["payment_method_id"] != "GIFT_CARD":
            pi["amount"] = money(order_total - paid_by_cards)
    covered = money(sum(pi.get("amount") or 0 for pi in b["payments"])) >= order_total and bool(b["payments"])
    flash = []
    for cond, typ, msg, path in ((not b["items"], "ProductItemsRequired", "No product items in the basket.", "$.product_items"),
                                 (not (b.get("customer_info") or {}).get("email"), "CustomerEmailRequired", "The customer e-mail is missing.", "$.customer_info.email"),
                                 (not b.get("billing_address"), "BillingAddressRequired", "The billing address is missing.", "$.billing_address"),
                                 (not sh.get("address"), "ShippingAddressRequired", "The shipping address is missing.", "$.shipments[0].shipping_address"),
                                 (not m, "ShippingMethodRequired", "No shipping method is set.", "$.shipments[0].shipping_method"),
                                 (not covered, "PaymentMethodRequired", "The payment does not cover the order total.", "$.payment_instruments")):
        if cond:
            flash.append({"_type": "simple_link", "type": typ, "message": msg, "path": path})
    d = {"_v": "22.10", "_type": "basket", "basket_id": b["basket_id"], "currency": c["currency"], "creation_date": b["created"], "last_modified": b["modified"],
         "customer_info": dict(b.get("customer_info") or {}, customer_id=b["customer_id"]), "billing_address": named(b.get("billing_address")),
         "product_items": items, "product_sub_total": sub, "product_total": total, "shipping_total": ship, "order_total": order_total,
         "tax_total": tax, "merchandize_total_tax": money(total * c["tax"] / (1 + c["tax"])), "shipping_total_tax": money(ship * c["tax"] / (1 + c["tax"])),
         "adjusted_merchandize_total_tax": money(total * c["tax"] / (1 + c["tax"])), "adjusted_shipping_total_tax": money(ship * c["tax"] / (1 + c["tax"])),
         "taxation": "gross", "channel_type": "app", "agent_basket": False, "order_price_adjustments": adjustments, "coupon_items": coupons,
         "shipments": [{"shipment_id": "me", "shipping_address": named(sh.get("address")), "shipping_method": md, "gift": bool(sh.get("gift")),
                        "gift_message": sh.get("gift_message"), "shipping_status": "not_shipped", "product_sub_total": sub, "product_total": total,
                        "shipping_total": ship, "shipment_total": order_total, "tax_total": tax}],
         "shipping_items": [{"item_id": "ship-me", "shipment_id": "me", "item_text": "Shipping", "price": ship, "base_price": ship,
                             "price_after_item_discount": ship, "tax_rate": c["tax"]}] if md else [],
         "payment_instruments": b["payments"], "c_isBasketCovered": paid_by_cards >= order_total > 0, "c_totalSubtracted": money(order_total - paid_by_cards),
         "c_maxAmountReached": paid_by_cards >= order_total > 0, "c_ocOrderChannel": "app", "c_ocOrderType": b.get("order_type", "HOME"),
         "_flash": flash}
    if md:
        e = md["c_estimatedDeliveryDate"]
        d["c_estimatedDeliveryDate"] = {"min": e["min"], "max": e["max"], "rawSend_date": e["send_date"], "rawEarliest": e["earliest"], "rawLatest": e["latest"]}
    for k in ("c_geCartToken", "c_riskCheckResultCode", "c_riskCheckResponseStatus", "c_riskCheckClientTransactionID", "c_riskCheckCustomerID"):
        if b.get(k):
            d[k] = b[k]
    d.update(b.get("custom", {}))
    return d


def get_basket(h, bid):
    b = S["baskets"].get(bid)
    if not b:
        raise Fault(404, "BasketNotFoundException", "No basket with id %s." % bid, basketId=bid)
    auth(h, b["customer_id"])
    b["modified"] = iso()
    return b


def add_items(b, items):
    for it in items:
        p, color, si = parse_pid(it.get("product_id"))
        if not p or si is None:
            raise Fault(400, "ProductItemNotAvailableException", "Product %s is not a buyable variant." % it.get("product_id"), productId=it.get("product_id"))
        have = next((x for x in b["items"] if x["sku"] == it["product_id"]), None)
        qty = int(it.get("quantity") or 1) + (have["qty"] if have else 0)
        if qty > stock(p, color, si):
            raise Fault(400, "ProductItemNotAvailableException", "Only %d pieces of %s are in stock." % (stock(p, color, si), it["product_id"]), productId=it["product_id"])
        if have:
            have["qty"] = qty
        else:
            b["items"].append({"item_id": uuid.uuid4().hex[:12], "sku": it["product_id"], "qty": qty, "tracking": it.get("c_tracking"),
                               "personalization": it.get("c_personalizationId")})


def named(a):
    """The address as the shop API gives it: with its full name, the first and last name."""
    return dict(a, full_name=" ".join(n for n in (a.get("first_name"), a.get("last_name")) if n)) if a else a


def address_ok(a):
    return bool(a) and all(a.get(k) for k in ("first_name", "last_name", "address1", "city", "postal_code", "country_code"))


def risk_check(b):
    ok = address_ok(b["shipment"].get("address")) or bool(b["shipment"].get("store"))
    b["c_riskCheckResultCode"] = "ACCEPT" if ok else "DECLINE"
    b["c_riskCheckResponseStatus"] = "OK" if ok else "INCOMPLETE_ADDRESS"
    b["c_riskCheckClientTransactionID"] = uuid.uuid4().hex[:16]
    b["c_riskCheckCustomerID"] = b["customer_id"]


def set_store(b, store_id, appointment=None, order_type=None):
    s = next((x for x in DATA["stores"] if x["id"] == store_id), None)
    if not s or not s["pickup"]:
        raise Fault(400, "VelraLixAddressNotFoundException", "Store %s does not take pick-up orders." % store_id, storeId=store_id)
    b["shipment"]["store"] = store_id
    b["order_type"] = order_type or b.get("order_type")  # the app's "tryon" or "pickup"
    b["shipment"]["address"] = {"first_name": s["name"], "last_name": "", "address1": s["address1"], "city": s["city"], "postal_code": s["postal_code"],
                                "country_code": s["country_code"], "c_storeID": s["id"], "c_ocOrderType": b.get("order_type")}
    if appointment:
        S["booked"].add((store_id, appointment))


# ---------- orders ----------
def order_doc(o, host):
    d = json.loads(json.dumps(o["doc"]))
    d.update({"_type": "order", "order_no": o["order_no"], "status": o["status"], "payment_status": o["payment_status"],
              "confirmation_status": o["confirmation_status"], "export_status": o["export_status"], "shipping_status": o["shipping_status"],
              "c_orderPlacedDate": o["placed"], "c_hashedOrderNo": o["hashed"], "c_omsOrderNo": "OMS" + o["order_no"],
              "c_returnLabelCount": len(o["labels"]), "_flash": []})
    if o["labels"]:
        d["c_returnLabel"] = o["labels"][-1]
    if o.get("parcels"):
        d["c_parcels"] = o["parcels"]
    for pi in d["payment_instruments"]:
        st = "Authorised" if o["payment_status"] == "paid" else "Refused"
        pi["c_adyenResultCode"] = st
        pi["authorization_status"] = {"code": st.upper(), "message": "Payment authorised." if st == "Authorised" else "The stand-in payment provider did not authorise this payment.",
                                      "status": 1 if st == "Authorised" else 2}
    return d


def get_order(h, no):
    o = S["orders"].get(no)
    if not o:
        raise Fault(404, "OrderNotFoundException", "No order %s." % no, orderNo=no)
    auth(h, o["customer_id"])
    return o


def create_order(h, body, host):
    b = get_basket(h, (body or {}).get("basket_id", ""))
    doc = basket_doc(b, host)
    blocking = [f for f in doc["_flash"]]
    if blocking:
        raise Fault(400, "OrderCreationFailedException", blocking[0]["message"], flash=blocking[0]["type"])
    no = nid("000")
    for it in b["items"]:  # stock is reserved by the order
        p, color, si = parse_pid(it["sku"])
        p["stock"][color][si] -= it["qty"]
    o = {"order_no": no, "customer_id": b["customer_id"], "country": b["country"], "doc": doc, "status": "created", "payment_status": "not_paid",
         "confirmation_status": "not_confirmed", "export_status": "not_exported", "shipping_status": "not_shipped",
         "placed": now().strftime("%Y-%m-%d %H:%M:%S"), "hashed": uuid.uuid5(uuid.NAMESPACE_OID, no).hex[:20], "labels": [], "created": time.time()}
    S["orders"][no] = o
    o["basket"] = S["baskets"].pop(b["basket_id"])  # back to the shopper if the order is cancelled unpaid
    return o


def set_paid(o):
    o.update(payment_status="paid", status="new", confirmation_status="confirmed", export_status="ready")


def ship(o, host):
    if o["payment_status"] != "paid":
        raise Fault(409, "OrderNotPaid", "Order %s is not paid." % o["order_no"])
    pid = "PCL" + o["order_no"]
    o.update(shipping_status="shipped", export_status="exported", status="completed")
    o["parcels"] = [{"id": pid, "status": "SHIPPED", "product_items": o["doc"]["product_items"],
                     "parcel_status": {"parcelID": pid, "delivery": {"tracking_link": "http://%s/tracking/%s" % (host, pid), "reroute_link": "http://%s/tracking/%s/reroute" % (host, pid),
                                                                     "expected_delivery_date_formatted": (now() + dt.timedelta(days=3)).strftime("%d.%m.%Y"), "delivery_status": "in_transit"}}}]


# ---------- loyalty ----------
def loyalty_tokens(cu, site):
    visits = [v for v in S["visits"] if v["customerNumber"] == cu.get("customer_no")]
    orders = [o for o in S["orders"].values() if o["customer_id"] == cu["customer_id"]]
    validated = sum(o["doc"]["order_total"] for o in orders if o["payment_status"] == "paid")
    pending = sum(o["doc"]["order_total"] for o in orders if o["payment_status"] != "paid")
    levels = DATA["loyalty_levels"]
    level = sum(1 for x in levels if validated >= x)
    nxt = next((x for x in levels if x > validated), None)
    # every member holds the HBXP (experience) token: it carries the member's level and spend
    out = [{"tokenId": "%s-HBXP" % cu["customer_id"], "stateCode": "Active", "statusCode": "minted", "expiryDate": None, "loyaltyLevel": str(level),
            "name": "HBXP", "transactionCurrency": ctx(site or "DE")["currency"], "totalSpentInValidation": int(pending), "totalSpentValidated": int(validated),
            "salesAmountToReachNextLevel": int(nxt - validated) if nxt else 0, "process": "order", "redemptionDate": None, "createdOn": iso(),
            "tokenCollectionSymbol": "HBXP", "nftTokenId": None, "onlineVoucher": None}]
    for tc in DATA["aem"]["tokens"]["en"]:
        if len(visits) >= tc.get("unlockVisits", 10 ** 9) or len(orders) >= tc.get("unlockOrders", 10 ** 9):
            tid = "%s-%s" % (cu["customer_id"], tc["symbol"])
            red = S["redeemed"].get(tid)
            out.append({"tokenId": tid, "stateCode": "Active", "statusCode": "redeemed" if red else "minted", "expiryDate": tc["expiryDate"],
                        "loyaltyLevel": str(level), "name": tc["name"], "transactionCurrency": ctx(site or "DE")["currency"],
                        "totalSpentInValidation": int(pending), "totalSpentValidated": int(validated),
                        "salesAmountToReachNextLevel": int(nxt - validated) if nxt else 0, "process": "store-visit" if "unlockVisits" in tc else "order",
                        "redemptionDate": red, "createdOn": iso(), "tokenCollectionSymbol": tc["symbol"], "nftTokenId": None,
                        "onlineVoucher": tc["voucher"] if red else None})
    return out


def lam_state(cu, c):
    promo = DATA["lam_promotion"]
    st = S["lam"].setdefault(cu["customer_id"], {"participating": False, "since": None})
    since = st["since"] or 0
    val = sum(o["doc"]["order_total"] for o in S["orders"].values() if o["customer_id"] == cu["customer_id"] and o["payment_status"] == "paid" and o["created"] >= since) if st["participating"] else 0.0
    tbv = sum(o["doc"]["order_total"] for o in S["orders"].values() if o["customer_id"] == cu["customer_id"] and o["payment_status"] != "paid" and o["created"] >= since) if st["participating"] else 0.0
    th = [money(x * c["rate"]) for x in promo["thresholds"]]
    reached = [i for i, x in enumerate(th) if val >= x]
    nxt = next((x for x in th if x > val), None)
    promotion = {"customerId": cu.get("customer_no") or cu["customer_id"], "id": promo["id"], "title": promo["title"], "description": promo["description"],
                 "startDate": promo["startDate"], "endDate": promo["endDate"], "country": c["country"], "isActive": True,
                 "isParticipatingInPromo": st["participating"], "participationDate": st.get("date"), "currency": c["currency"],
                 "netSalesValidated": money(val), "netSalesToBeValidated": money(tbv), "assignedThreshold": th[0], "reachedThreshold": th[reached[-1]] if reached else 0.0,
                 "netSalesToNextThreshold": money(nxt - val) if nxt else 0.0,
                 "thresholds": [{"level": i + 1, "value": promo["thresholds"][i], "isAchieved": val >= x, "achieveFinalDate": promo["endDate"], "calculatedThresholdValue": x,
                                 "calculatedVoucherValue": promo["voucher"][i], "calculatedNetSalesValidated": money(val), "calculatedNetSalesToBeValidated": money(tbv)}
                                for i, x in enumerate(th)],
                 "maxVoucherValue": max(promo["voucher"]), "nextVoucherValue": promo["voucher"][len(reached)] if len(reached) < len(th) else None}
    vouchers = [{"code": "LAM-%s-%d" % (cu["customer_id"][:6].upper(), i), "country": c["country"], "customerNumber": promotion["customerId"], "value": promo["voucher"][i],
                 "currency": c["currency"], "promotionId": promo["id"], "status": "active", "medium": "online", "barcode": "LAM%s%d" % (cu["customer_id"][:6], i),
                 "validTo": promo["endDate"], "assignedAt": now().strftime("%Y-%m-%dT%H:%M:%S")} for i in reached]
    return promotion, vouchers


# ---------- content ----------
def absolutize(v, host):
    if isinstance(v, dict):
        return {k: absolutize(x, host) for k, x in v.items()}
    if isinstance(v, list):
        return [absolutize(x, host) for x in v]
    if isinstance(v, str) and v.startswith("/images/"):  # grey, unless the path names its colour
        return "http://" + host + (v if re.search(r"-[0-9a-fA-F]{6}\.png$", v) else v[:-4] + "-777777.png")
    return v


def content_doc(cid, host):
    if cid == "app-configuration":
        body = json.dumps(DATA["app_configuration"])
    elif cid == "adyen-configuration":  # the Adyen configuration of each server environment
        body = json.dumps({"config": DATA["adyen_configuration"]})
    elif cid == "paypal-configuration":  # the PayPal clients of each market, one per server environment
        pp = DATA["paypal_configuration"]
        body = json.dumps({"config": [{"iso_code": m, "enviroments": [dict(e, clientID="%s-%s" % (e["clientID"], m)) for e in pp["enviroments"]]} for m in pp["markets"]]})
    elif cid == "giftwrap-infotext-app":
        body = DATA["gift_wrap"]["infotext"]
    elif cid.startswith("giftwrap-"):
        o = next((x for x in DATA["gift_wrap"]["options"] if x["id"] == cid[9:]), None)
        if not o:
            raise Fault(404, "ContentNotFoundException", "No content %s." % cid)
        return {"_v": "22.10", "_type": "content", "id": o["id"], "name": o["name"], "c_giftWrapOptionLabel": o["label"], "c_giftWrapProductName": o["name"],
                "c_body": json.dumps(absolutize({"thumbnail": o["thumbnail"], "description": o["description"]}, host))}
    elif cid in DATA["content"] or cid in DATA["content_aliases"]:  # the app's legal page ids name the same pages
        e = DATA["content"][DATA["content_aliases"].get(cid, cid)]
        body = e["body"] if isinstance(e["body"], str) else json.dumps(absolutize(e["body"], host))
        return {"_v": "22.10", "_type": "content", "id": cid, "name": e["name"], "description": e["name"], "c_body": body, "c_customCSSFile": e.get("css")}
    else:
        raise Fault(404, "ContentNotFoundException", "No content %s." % cid)
    return {"_v": "22.10", "_type": "content", "id": cid, "name": cid, "description": cid, "c_body": body}


def aem(kind, rest, host):
    parts = rest.split("/")
    lang = parts[-1] if kind != "page" else parts[1]
    def pick(table):
        return table.get(lang) or table.get(lang.split("-")[0].split("_")[0]) or table["en"]
    page = {"name": parts[0], "path": "/content/app/" + rest, "lastReplicated": iso()}
    if kind == "page":
        slot, brand = parts[0], parts[2].lower()
        if slot not in DATA["aem"]["page"]:
            raise Fault(404, "NotFound", "No page %s." % slot)
        items = [m for m in pick(DATA["aem"]["page"][slot]) if brand in ("all", "allbrands") or (m.get("brandName") or brand).lower() == brand]
        return absolutize(dict(page, pageResult={"items": items}), host)
    if kind == "i18n":
        props = dict(DATA["aem"]["translations"]["en"])
        props.update(pick(DATA["aem"]["translations"]))
        return props
    if kind == "legal":
        return absolutize(dict(page, pageResult={"items": pick(DATA["aem"]["legal"].get(parts[0], DATA["aem"]["legal"]["legal"]))}), host)
    if kind == "tokens":
        items = [{k: v for k, v in t.items() if k not in ("unlockVisits", "unlockOrders", "voucher", "percent")} for t in pick(DATA["aem"]["tokens"])]
        return absolutize({"results": [dict(page, pageResult={"items": items})]}, host)
    if kind in DATA["aem"]:
        return absolutize(dict(page, pageResult={"items": pick(DATA["aem"][kind])}), host)
    raise Fault(404, "NotFound", "No AEM endpoint %s." % kind)


def png(hexcol):
    r, g, b = (int(hexcol[i:i + 2], 16) for i in (0, 2, 4)) if re.fullmatch(r"[0-9a-fA-F]{6}", hexcol or "") else (119, 119, 119)
    w = h = 8
    raw = b"".join(b"\x00" + bytes((r, g, b)) * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


# ---------- routes ----------
def shop(m, c, rest, q, h, body, host):
    body = body if body is not None else {}
    action = h.get("x-dw-crm-integration-action") or ""
    if m in ("POST", "PUT") and q.get("method") == "PUT":
        m = "PUT"
    r = re.fullmatch
    if m == "POST" and rest == "customers/auth":
        return shop_auth(h, body)
    if m == "POST" and rest == "customers":
        auth(h)
        cust, pw = body.get("customer") or {}, body.get("password")
        keep = {k: v for k, v in cust.items() if k in ("salutation", "gender", "first_name", "last_name", "phone_home", "birthday", "email", "preferred_locale",
                                                        "c_experiencePackageAddress", "c_registrationOptions", "c_emailValidationStatus")}
        cu = register(cust.get("login") or cust.get("email"), pw, keep)
        addrs = cust.get("addresses")
        for a in (json.loads(addrs) if isinstance(addrs, str) else [addrs] if isinstance(addrs, dict) else addrs or []):
            cu["_addresses"].append(dict(a, address_id=uuid.uuid4().hex[:8], preferred=not cu["_addresses"]))
        return 200, customer_doc(cu), {}
    if m == "POST" and rest == "customers/password_reset":
        S["records"].append({"kind": "password_reset_mail", "login": body.get("identification"), "known": (body.get("identification") or "").lower() in S["logins"]})
        return 204, None, {}
    x = r(r"customers/([^/]+)(/.*)?", rest)
    if x:
        cid, sub = x.group(1), x.group(2) or ""
        cu = auth(h, cid)
        if sub == "" and m == "GET":
            return 200, customer_doc(cu), {}
        if sub == "" and m == "PATCH":
            if action == "UpdateCRMCustomerCommunicationSettings":
                cu["c_communicationSettings"].update({k[2].lower() + k[3:]: v for k, v in body.items() if k.startswith("c_enable")})
            elif h.get("x-dw-crm-hasPushNotification") == "true":
                cu["c_pushNotificationID"] = list(dict.fromkeys(cu["c_pushNotificationID"] + list(body.get("c_pushNotificationID") or [])))
            else:
                cu.update({k: v for k, v in body.items() if k in ("salutation", "gender", "first_name", "last_name", "birthday", "phone_home") or k.startswith("c_")})
            return 200, customer_doc(cu), {}
        if sub == "/addresses":
            if m == "POST":
                a = dict(body, address_id=body.get("address_id") or uuid.uuid4().hex[:8], preferred=body.get("preferred") or not cu["_addresses"])
                if a["preferred"]:
                    for o in cu["_addresses"]:
                        o["preferred"] = False
                cu["_addresses"].append(a)
                return 200, a, {}
            return 200, {"count": len(cu["_addresses"]), "start": 0, "total": len(cu["_addresses"]), "data": cu["_addresses"]}, {}
        y = r(r"/addresses/([^/]+)", sub)
        if y:
            a = next((o for o in cu["_addresses"] if o["address_id"] == y.group(1)), None)
            if not a:
                raise Fault(404, "CustomerAddressNotFoundException", "No address %s." % y.group(1))
            if m == "DELETE":
                cu["_addresses"].remove(a)
                return 204, None, {}
            a.update(body)
            return 200, a, {}
        if sub == "/orders":
            mine = sorted((o for o in S["orders"].values() if o["customer_id"] == cid), key=lambda o: -o["created"])
            start, count = int(q.get("start", 0)), int(q.get("count", 10))
            page = mine[start:start + count]
            return 200, {"total": len(mine), "start": start, "count": len(page), "data": [order_doc(o, host) for o in page],
                         "next": "orders?start=%d&count=%d" % (start + count, count) if start + count < len(mine) else None}, {}
        if sub == "/baskets":
            return 200, {"baskets": [basket_doc(b, host) for b in S["baskets"].values() if b["customer_id"] == cid], "total": None}, {}
        if sub == "/payment_instruments":
            if m == "POST":
                card = body.get("payment_card") or {}
                num = str(card.get("number") or body.get("c_encryptedCreditCardNumber") or "")
                pi = {"payment_instrument_id": uuid.uuid4().hex[:12], "payment_method_id": body.get("payment_method_id", "CREDIT_CARD"),
                      "payment_card": {"card_type": card.get("card_type") or body.get("c_adyenCardBrand") or "Visa", "holder": card.get("holder"),
                                       "expiration_month": card.get("expiration_month"), "expiration_year": card.get("expiration_year"),
                                       "number_last_digits": num[-4:] if num[-4:].isdigit() else "0000", "masked_number": "************" + (num[-4:] if num[-4:].isdigit() else "0000"),
                                       "credit_card_expired": False}}
                cu["_payments"].append(pi)
                return 200, pi, {}
            return 200, {"data": cu["_payments"]}, {}
        y = r(r"/payment_instruments/([^/]+)", sub)
        if y and m == "DELETE":
            cu["_payments"] = [p for p in cu["_payments"] if p["payment_instrument_id"] != y.group(1)]
            return 204, None, {}
        if sub == "/product_lists":
            lists = [l for l in S["lists"].values() if l["cid"] == cid]
            if m == "POST":
                l = {"cid": cid, "id": uuid.uuid4().hex[:12], "name": body.get("name") or "ProductList", "type": body.get("type") or "wish_list",
                     "public": bool(body.get("public")), "items": [], "created": iso(), "modified": iso()}
                S["lists"][l["id"]] = l
                return 200, list_doc(l, c, host, False), {}
            return 200, {"count": len(lists), "total": len(lists), "data": [list_doc(l, c, host, False) for l in lists]}, {}
        y = r(r"/product_lists/([^/]+)(/items(?:/([^/]+))?)?", sub)
        if y:
            l = S["lists"].get(y.group(1))
            if not l or l["cid"] != cid:
                raise Fault(404, "ProductListNotFoundException", "No product list %s." % y.group(1))
            l["modified"] = iso()
            if y.group(2) and m == "POST":
                if not parse_pid(body.get("product_id"))[0]:
                    raise Fault(400, "ProductNotFoundException", "No product %s." % body.get("product_id"))
                it = next((i for i in l["items"] if i["product_id"] == body["product_id"]), None)
                if not it:
                    it = {"id": uuid.uuid4().hex[:12], "product_id": body["product_id"], "quantity": int(body.get("quantity") or 1),
                          "public": bool(body.get("public")), "type": body.get("type") or "product"}
                    l["items"].append(it)
                return 200, dict(it, product=product_doc(c, it["product_id"], host)), {}
            if y.group(3) and m == "DELETE":
                it = next((i for i in l["items"] if i["id"] == y.group(3)), None)
                if not it:
                    raise Fault(404, "ProductListItemNotFoundException", "No item %s." % y.group(3))
                l["items"].remove(it)
                return 200, it, {}
            return 200, list_doc(l, c, host, True), {}
    if m == "POST" and rest == "baskets":
        cu = auth(h)
        for old in [k for k, b in S["baskets"].items() if b["customer_id"] == cu["customer_id"]]:
            del S["baskets"][old]
        b = {"basket_id": uuid.uuid4().hex[:26], "customer_id": cu["customer_id"], "country": c["country"], "created": iso(), "modified": iso(),
             "items": [], "coupons": [], "payments": [], "shipment": {"method": DATA["shipping_methods"][0]["id"]},  # the shop's default method, as on a new basket
             "customer_info": {"email": cu.get("email"), "customer_no": cu.get("customer_no"), "c_externalCustomerNo": cu.get("c_externalCustomerNo")}}
        add_items(b, [i for i in body.get("product_items") or [] if i.get("product_id")])
        b["coupons"] = [{"code": cp["code"].upper(), "coupon_item_id": uuid.uuid4().hex[:12]} for cp in body.get("coupon_items") or []
                        if any(x["code"].upper() == (cp.get("code") or "").upper() for x in DATA["coupons"])]
        b["billing_address"], b["order_type"] = body.get("billing_address"), body.get("c_ocOrderType") or "HOME"
        b["customer_info"].update({k: v for k, v in (body.get("customer_info") or {}).items() if v})
        S["baskets"][b["basket_id"]] = b
        return 200, basket_doc(b, host), {}
    x = r(r"baskets/([^/]+)(/.*)?", rest)
    if x:
        b, sub = get_basket(h, x.group(1)), x.group(2) or ""
        if sub == "" and m == "GET":
            return 200, basket_doc(b, host), {}
        if sub == "" and m == "DELETE":
            del S["baskets"][b["basket_id"]]
            return 204, None, {}
        if sub == "" and m == "PATCH":
            if "x-dw-basketaction-giftwrap" in h:
                gw = h["x-dw-basketaction-giftwrap"]
                b["giftwrap"] = None if gw in ("", "none", b.get("giftwrap")) else gw
            if "x-dw-basketaction-giftmessage" in h:
                lines = json.loads(body.get("c_giftMessage") or "{}")
                b["shipment"]["gift"] = h["x-dw-basketaction-giftmessage"] == "true" and any(lines.get(k) for k in ("salutation", "message", "footer"))
                b["shipment"]["gift_message"] = body.get("c_giftMessage") if b["shipment"]["gift"] else None
            if h.get("x-dw-get-gle-token") == "true":
                b["c_geCartToken"] = uuid.uuid4().hex
            if "product_items" in body:  # the app empties a basket with {"product_items": "[]"}
                pis = json.loads(body["product_items"]) if isinstance(body["product_items"], str) else body["product_items"] or []
                b["items"] = []
                add_items(b, [i for i in pis if i.get("product_id")])
            # the order type is the basket's order_type alone (a store shipment sets it too), not a custom attribute that would answer an old one
            b.setdefault("custom", {}).update({k: v for k, v in body.items() if k.startswith("c_") and k != "c_ocOrderType"})
            if body.get("c_ocOrderType"):
                b["order_type"] = body["c_ocOrderType"]
            return 200, basket_doc(b, host), {}
        if sub == "/items" and m == "POST":
            add_items(b, body if isinstance(body, list) else [body])
            return 200, basket_doc(b, host), {}
        y = r(r"/items/([^/]+)", sub)
        if y and m == "DELETE" and y.group(1) == "giftwrap" and b.get("giftwrap"):  # the wrap's line (basket_doc) goes with the wrap
            b["giftwrap"] = None
            return 200, basket_doc(b, host), {}
        if y and m == "DELETE" and y.group(1) == "greetingcard" and b["shipment"].get("gift_message"):  # and the card's with the message
            b["shipment"]["gift"], b["shipment"]["gift_message"] = False, None
            return 200, basket_doc(b, host), {}
        if y:
            it = next((i for i in b["items"] if i["item_id"] == y.group(1)), None)
            if not it:
                raise Fault(404, "ProductItemNotFoundException", "No item %s in the basket." % y.group(1))
            if m == "DELETE" or int(body.get("quantity", it["qty"])) <= 0:
                b["items"].remove(it)
            else:
                p, color, si = parse_pid(it["sku"])
                if int(body["quantity"]) > stock(p, color, si):
                    raise Fault(400, "ProductItemNotAvailableException", "Only %d pieces of %s are in stock." % (stock(p, color, si), it["sku"]), productId=it["sku"])
                it["qty"] = int(body["quantity"])
            return 200, basket_doc(b, host), {}
        if sub == "/customer" and m == "PUT":
            if body.get("email") and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", body["email"]):
                raise Fault(400, "InvalidEmailException", "The e-mail address is not valid.")
            b["customer_info"].update({k: v for k, v in body.items() if v is not None})
            return 200, basket_doc(b, host), {}
        if sub == "/billing_address" and m == "PUT":
            b["billing_address"] = body
            return 200, basket_doc(b, host), {}
        if sub == "/coupons" and m == "POST":
            code = (body.get("code") or "").strip()
            if not any(cp["code"].upper() == code.upper() for cp in DATA["coupons"]) and not lam_coupon(b, code) and not token_coupon(b, code):
                raise Fault(400, "InvalidCouponCodeException", "The coupon code %s is not valid." % code, couponCode=code)
            if any(cp["code"].upper() == code.upper() for cp in b["coupons"]):
                raise Fault(400, "CouponCodeAlreadyInBasketException", "The coupon code %s is already in the basket." % code, couponCode=code)
            b["coupons"].append({"code": code.upper(), "coupon_item_id": uuid.uuid4().hex[:12]})
            return 200, basket_doc(b, host), {}
        y = r(r"/coupons/([^/]+)", sub)
        if y and m == "DELETE":
            if not any(cp["coupon_item_id"] == y.group(1) for cp in b["coupons"]):
                raise Fault(404, "CouponItemNotFoundException", "No coupon item %s." % y.group(1))
            b["coupons"] = [cp for cp in b["coupons"] if cp["coupon_item_id"] != y.group(1)]
            return 200, basket_doc(b, host), {}
        y = r(r"/shipments/([^/]+)(/\w+)?", sub)
        if y:
            if y.group(1) != "me":
                raise Fault(404, "ShipmentNotFoundException", "No shipment %s." % y.group(1))
            part, sh = y.group(2), b["shipment"]
            if part == "/shipping_methods":
                kind = (q.get("deliveryType") or "").lower()  # none asked: every method the basket can use
                doc = basket_doc(b, host)
                ms = [method_doc(c, x_, doc["product_total"], q.get("includeEDD") != "false") for x_ in DATA["shipping_methods"] if not kind or kind in x_["types"]]
                ms += [giftwrap_method_doc(c, o) for o in DATA["gift_wrap"]["options"] if o["enabled"]]
                return 200, {"_type": "shipping_method_result", "applicable_shipping_methods": ms}, {}
            if part == "/shipping_method" and m == "PUT":
                body = body.get("shipping_method") or body  # the app sends {"shipping_method": {"id": ...}} or the bare method
                if not method_by_id(body.get("id")):
                    raise Fault(400, "InvalidShippingMethodIdException", "No shipping method %s." % body.get("id"))
                sh["method"] = body["id"]
                return 200, basket_doc(b, host), {}
            if part == "/shipping_address" and m == "PUT":
                body = body.get("shipping_address") or body  # the app sends {"shipping_address": {...}} or the bare address
                if body.get("c_storeID"):
                    set_store(b, body["c_storeID"], order_type=body.get("c_ocOrderType"))
                else:
                    sh["address"], sh["store"] = body, None
                    sh["method"] = sh.get("method") or DATA["shipping_methods"][0]["id"]  # as the shop does: a shipment with an address gets the default method
                    b["order_type"] = body.get("c_ocOrderType") or "HOME"
                if h.get("x-dw-risk-integration-action") == "RiskCheck":
                    risk_check(b)
                return 200, basket_doc(b, host), {}
            if part is None and m == "PATCH":
                addr = body.get("shipping_address") or {}
                store_id = body.get("c_storeID") or addr.get("c_storeID")
                if store_id:
                    slot = (body.get("c_appointmentDate"), body.get("c_appointmentTime"))
                    if slot[0] and (store_id, slot) in S["booked"]:
                        raise Fault(400, "AppointmentNotAvailableException", "The appointment slot is taken.")
                    set_store(b, store_id, slot if slot[0] else None, body.get("c_ocOrderType") or addr.get("c_ocOrderType"))
                elif addr:
                    sh["address"] = addr
                    sh["method"] = sh.get("method") or DATA["shipping_methods"][0]["id"]  # the shop's default method, as for PUT shipping_address
                mid = (body.get("shipping_method") or {}).get("id")
                if mid and not method_by_id(mid):
                    raise Fault(400, "InvalidShippingMethodIdException", "No shipping method %s." % mid)
                sh["method"] = mid or sh.get("method")
                sh.update({k: v for k, v in body.items() if k in ("gift", "gift_message") or k.startswith("c_")})
                if h.get("x-dw-risk-integration-action") == "RiskCheck":
                    risk_check(b)
                return 200, basket_doc(b, host), {}
        if sub == "/payment_methods":
            cu = S["customers"][b["customer_id"]]
            ms = [pm for pm in DATA["payment_methods"] if q.get("riskcheckresultcode") != "DECLINE" or pm["id"] == "CREDIT_CARD"]
            return 200, {"applicable_payment_methods": [{"id": pm["id"], "name": pm["name"], "description": pm["name"], "payment_processor_id": pm["processor"],
                                                         "c_paymentOption": pm.get("option"), "cards": [{"card_type": x_, "name": x_} for x_ in pm.get("cards", [])],
                                                         "c_validSavedPaymentInstruments": [p["payment_instrument_id"] for p in cu["_payments"]] if pm["id"] == "CREDIT_CARD" else None}
                                                        for pm in ms]}, {}
        if sub == "/payment_instruments" and m == "POST":
            mid = body.get("payment_method_id")
            if not any(pm["id"] == mid for pm in DATA["payment_methods"]):
                raise Fault(400, "InvalidPaymentMethodIdException", "Payment method %s is not applicable." % mid)
            pi = {k: v for k, v in body.items() if v is not None and k != "c_encryptedCreditCardSecurityCode"}
            pi["payment_instrument_id"] = uuid.uuid4().hex[:12]
            if mid == "GIFT_CARD":
                gc = next((g for g in DATA["gift_cards"] if g["number"] in (body.get("c_giftCardNumber"), body.get("c_gcNumber")) and g["pin"] == body.get("c_giftCardPIN")), None)
                if not gc:
                    raise Fault(400, "GiftCardInvalidException", "The gift card number or PIN is wrong.", statusMessage="ocapi.giftcard.message.group1")
                doc = basket_doc(b, host)
                left = doc["c_totalSubtracted"]
                balance = money(gc["balance"] * c["rate"])
                pi.update(amount=min(balance, left), c_balanceLeft=money(balance - min(balance, left)), c_initialAmount=balance, c_isValidGiftCard=True,
                          masked_gift_certificate_code="*" * 12 + gc["number"][-4:], c_gcNumber=gc["number"])
                pi.pop("c_giftCardNumber", None)
            else:
                b["payments"] = [p for p in b["payments"] if p["payment_method_id"] == "GIFT_CARD"]
            b["payments"].append(pi)
            return 200, basket_doc(b, host), {}
        y = r(r"/payment_instruments/([^/]+)", sub)
        if y and m == "DELETE":
            b["payments"] = [p for p in b["payments"] if p["payment_instrument_id"] != y.group(1)]
            return 200, basket_doc(b, host), {}
    if m == "POST" and rest == "orders":
        return 200, order_doc(create_order(h, body, host), host), {}
    x = r(r"orders/([^/]+)(?:/payment_instruments/([^/]+))?", rest)
    if x:
        o = get_order(h, x.group(1))
        if x.group(2):
            pi = next((p for p in o["doc"]["payment_instruments"] if p["payment_instrument_id"] == x.group(2)), None)
            if not pi:
                raise Fault(404, "PaymentInstrumentNotFoundException", "No payment instrument %s." % x.group(2))
            body = body or {}
            pi["amount"] = body.get("amount", pi.get("amount"))  # the amount the app submits for this instrument
            if body.get("c_paypalTransactionID") and any(c["id"] == body["c_paypalTransactionID"] and c["status"] == "COMPLETED" for pp in S["paypal"].values()
                                                         for u in pp["purchase_units"] for c in (u.get("payments") or {}).get("captures", [])):
                set_paid(o)  # PayPal captured the payment of an order its payer approved
            S["records"].append({"kind": "payment_submit", "order_no": o["order_no"], "instrument": x.group(2), "transaction": h.get("x-dw-payment-transaction-id"),
                                 "action": h.get("x-dw-risk-integration-action"), "paid": o["payment_status"] == "paid"})
            d = order_doc(o, host)
            pm = next((p for p in DATA["payment_methods"] if p["id"] == body.get("payment_method_id")), {})
            if pm.get("redirect") and not body.get("c_redirectResult") and o["payment_status"] != "paid":  # the shopper is sent to the provider's page
                action = {"type": "redirect", "method": "GET", "paymentMethodType": pm["option"], "paymentData": "",
                          "url": "http://%s/adyen/redirect?order=%s&method=%s" % (host, o["order_no"], pm["option"])}
                d["_flash"] = [{"_type": "flash", "type": "PaymentRedirect", "message": "Redirect to the payment provider.",
                                "details": {"code": "redirect", "actionObject": json.dumps(action)}}]
            elif body.get("c_redirectResult") and o["payment_status"] == "paid":  # the shopper came back from a provider that took the payment
                d["_flash"] = [{"_type": "flash", "type": "PaymentAuthorised", "message": "The payment provider authorised the payment.", "details": {"success": True}}]
            return 200, d, {}
        if m == "PATCH":
            act = h.get("x-dw-return-label-action")
            if act:
                ok = o["payment_status"] == "paid" and o["status"] != "cancelled"
                label = {"status": {"error": not ok, "message": ("Return label sent by e-mail." if act == "SendMail" else "Return label created.") if ok
                                    else "A return label is available only for paid orders."}}
                if ok:
                    label.update(filename="return-%s.pdf" % o["order_no"], qrdata="RET-%s-%d" % (o["order_no"], len(o["labels"]) + 1),
                                 labeldata=base64.b64encode(("Return label for order %s" % o["order_no"]).encode()).decode())
                    o["labels"].append(label)
                    if act == "SendMail":
                        S["records"].append({"kind": "return_label_mail", "order_no": o["order_no"]})
                d = order_doc(o, host)
                d["c_returnLabel"] = label
                return 200, d, {}
            if body.get("status") in ("cancelled", "failed"):
                if o["payment_status"] == "paid":
                    raise Fault(400, "OrderCancellationNotAllowedException", "A paid order cannot be cancelled here.")
                if o["status"] not in ("cancelled", "failed"):
                    for it in o["doc"]["product_items"]:
                        p, color, si = parse_pid(it["product_id"])
                        if p and si is not None:
                            p["stock"][color][si] += it["quantity"]
                    if not any(b_["customer_id"] == o["customer_id"] for b_ in S["baskets"].values()):  # the shopper's basket opens again
                        S["baskets"][o["basket"]["basket_id"]] = o["basket"]
                o["status"] = body["status"]
            o["doc"].update({k: v for k, v in body.items() if k.startswith("c_")})
        return 200, order_doc(o, host), {}
    if m == "GET" and rest.startswith("product_search"):
        return 200, search(c, q, host), {}
    if m == "GET" and rest == "search_suggestion":
        term, count = q.get("q", ""), int(q.get("count", 5))
        found = [(p, col) for p in DATA["products"] for col in p["colors"][:1] if text_matches(p, col, term)] if term else []
        cats = [x for x in CATS.values() if term and term.lower() in x["name"].lower() and PARENT.get(x["id"])]
        return 200, {"query": term, "suggested_phrases": sorted({p["mpg"] for p, _ in found})[:count],
                     "product_suggestions": {"products": [{"product_id": c["prefix"] + p["style"] + "_" + col["code"], "product_name": p["name"],
                                                           "price": unit_price(c, p), "currency": c["currency"]} for p, col in found[:count]]},
                     "category_suggestions": {"categories": [{"id": x["id"], "name": x["name"], "parent_category_name": CATS[PARENT[x["id"]]]["name"]} for x in cats[:count]]}}, {}
    x = r(r"products/\(([^)]*)\)", unquote(rest))
    if x and m == "GET":
        docs = [d for d in (product_doc(c, pid.strip(), host) for pid in x.group(1).split(",") if pid.strip()) if d]
        return 200, {"_type": "product_result", "count": str(len(docs)), "total": str(len(docs)), "data": docs}, {}
    x = r(r"products/([^/]+)/availability", rest)
    if x:
        p, color, si = parse_pid(x.group(1))
        if not p:
            raise Fault(404, "ProductNotFoundException", "No product %s." % x.group(1))
        d = product_doc(c, x.group(1), host)
        lat, lon = float(q.get("latitude", 0)), float(q.get("longitude", 0))
        near = sorted((s for s in DATA["stores"] if p["style"] in s["stock"]), key=lambda s: distance(lat, lon, s["latitude"], s["longitude"]))
        if not near:
            raise Fault(404, "noStoresWithProductsFound", "No store has this product.")
        d["c_retailStoresAvailability"] = json.dumps([{"store": {"id": s["id"]}} for s in near])
        return 200, d, {}
    x = r(r"categories/\(([^)]*)\)", unquote(rest))
    if x:
        docs = [category_doc(i.strip(), int(q.get("levels", 1))) for i in x.group(1).split(",") if i.strip() in CATS]
        if not docs:
            raise Fault(404, "CategoryNotFoundException", "No such category.")
        return 200, {"_type": "category_result", "count": len(docs), "total": len(docs), "data": docs}, {}
    if rest == "stores":
        lat, lon = float(q.get("latitude", 0)), float(q.get("longitude", 0))
        ss = [s for s in DATA["stores"] if (q.get("filterShipToStore") != "true" or s["pickup"])
              and (not q.get("country_code") or s["country_code"] == q["country_code"].replace("UK", "GB"))
              and distance(lat, lon, s["latitude"], s["longitude"]) <= float(q.get("max_distance", 1e9))]
        ss.sort(key=lambda s: distance(lat, lon, s["latitude"], s["longitude"]))
        start, count = int(q.get("start", 0)), int(q.get("count", 200))
        return 200, {"_type": "store_result", "start": start, "total": len(ss), "count": len(ss[start:start + count]),
                     "data": [store_doc(s, lat, lon) for s in ss[start:start + count]]}, {}
    x = r(r"stores/([^/]+)", rest)
    if x:
        s = next((s_ for s_ in DATA["stores"] if s_["id"] == x.group(1)), None)
        if not s:
            raise Fault(404, "StoreNotFoundException", "No store %s." % x.group(1))
        d = store_doc(s)
        if q.get("getTryonAppointmentDates") == "true" and s["appointments"]:
            days = [now().date() + dt.timedelta(days=i) for i in range(1, 15)]
            d["c_appointmentCalender"] = [{"customObject": day.strftime("%d%m%Y"), "dayName": day.strftime("%A"), "dayValue": day.day,
                                           "monthValue": float(day.month), "yearValue": day.year, "express": q.get("isExpressShippingAvailable") == "true" and i == 0}
                                          for i, day in enumerate(days) if day.weekday() < 6]
        if q.get("appointmentDate"):
            d["c_appointmentHours"] = [{"id": t, "display": t} for t in DATA["appointment_hours"] if (s["id"], (q["appointmentDate"], t)) not in S["booked"]]
        return 200, d, {}
    if rest == "custom_objects/Ocapi/Preferences":
        site = dict(DATA["preferences"]["site"], loyalty3Enabled=c["country"] in DATA["preferences"]["loyalty3Countries"], giftWrapOptions=json.dumps({"options": [{k: o[k] for k in ("id", "productID", "price", "enabled")} for o in DATA["gift_wrap"]["options"]],
                                                                             "greetingCards": DATA["gift_wrap"]["greetingCards"]}))
        return 200, {"_v": "22.10", "_type": "custom_object", "key_property": "Preferences", "object_type": "Ocapi",
                     "c_custom_preferences": {"site": site, "global": DATA["preferences"]["global"]}}, {}
    if rest == "custom_objects/Ocapi/state-codes-mapping":
        return 200, {"_v": "22.10", "_type": "custom_object", "key_property": "state-codes-mapping", "object_type": "Ocapi",
                     "c_state_codes_mapping": DATA["state_codes"].get(c["country"], {})}, {}
    x = r(r"custom_objects/Ocapi/lam-(available-promotion|promotion-participate|promotion-withdraw)", rest)
    if x:
        cu = auth(h)
        base = {"_v": "22.10", "_type": "custom_object", "key_property": "lam", "object_type": "Ocapi"}
        if x.group(1) == "available-promotion":
            promo, vouchers = lam_state(cu, c)
            return 200, dict(base, **{"c_custom_lam-response": promo, "c_custom_lam-vouchers": vouchers}), {}
        if q.get("promotionId") != DATA["lam_promotion"]["id"]:
            raise Fault(400, "PromotionNotFoundException", "No promotion %s." % q.get("promotionId"))
        join = x.group(1) == "promotion-participate"
        S["lam"][cu["customer_id"]] = {"participating": join, "since": time.time() if join else None, "date": now().strftime("%Y-%m-%dT%H:%M:%S") if join else None}
        return 200, dict(base, **{"c_custom_lam-response": "participating" if join else "withdrawn"}), {}
    x = r(r"content/(.+)", rest)
    if x and m == "GET":
        return 200, content_doc(unquote(x.group(1)), host), {}
    raise Fault(404, "ResourcePathNotFoundException", "No shop resource %s %s." % (m, rest))


def list_doc(l, c, host, expand):
    items = [dict(i, product=product_doc(c, i["product_id"], host)) if expand else dict(i) for i in l["items"]]
    return {"_type": "customer_product_list", "id": l["id"], "name": l["name"], "type": l["type"], "public": l["public"],
            "creation_date": l["created"], "last_modified": l["modified"], "customer_product_list_items": items}


CIAM_SALUTATIONS = {"Mr": ("Mr", "Herr", "Mr.", "Sr.", "Sig.", "B\u00e4ste", "Dhr.", "Monsieur", "Hr."),
                    "Ms": ("Ms", "Frau", "Ms.", "Sra.", "Sig.ra", "B\u00e4sta", "Mevr.", "Madame", "Frk.")}

def site(m, country, lang, ctrl, q, h, body, host):
    body = body or {}
    if ctrl == "REST-Navigation":
        root = DATA["categories"][0]["id"]
        tree = lambda brand: [n for n in (nav_doc(x["id"], brand) for x in CATS[root]["children"]) if n]
        return 200, {"version": "1", "cacheTime": iso(), "allbrands": tree(None), "boss": tree("BOSS"), "hugo": tree("HUGO")}, {}
    if ctrl == "CIAM-EmailValidate":
        email = (body.get("email") or "").strip().lower()
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
            return 200, {"errorMessage": "The e-mail address is not valid."}, {}
        if email in S["logins"]:
            return 200, {"errorMessage": "An account with this e-mail address exists."}, {}
        token = uuid.uuid4().hex
        S["process"][token] = email
        return 200, {"processToken": token, "message": "The e-mail address can be registered."}, {}
    if ctrl == "CIAM-Register":
        user = body.get("user") or {}
        if S["process"].get(body.get("processToken")) != (user.get("email") or "").strip().lower():
            raise Fault(400, "EmailVerificationFailed", "The e-mail address was not validated for this registration.")
        # CIAM takes the salutation in the shop's language; the shop's customer keeps its code (Mr, Ms or None).
        salutation = next((code for code, words in CIAM_SALUTATIONS.items() if user.get("salutation") in words), "None")
        cu = register(user.get("email"), user.get("password"), {"salutation": salutation, "first_name": user.get("first_Name"),
                                                                 "last_name": user.get("last_Name"), "birthday": user.get("dateOfBirth"),
                                                                 "phone_home": user.get("phoneNumber"), "preferred_locale": user.get("locale")})
        S["process"].pop(body.get("processToken"))
        return 200, {"success": True, "customer_id": cu["customer_id"]}, {}
    if ctrl in ("CIAM-Login", "CIAM-Refresh"):
        if ctrl == "CIAM-Login":
            cu = check_login(body.get("username"), body.get("password"))
        else:
            r_ = S["refresh"].pop(body.get("refresh_token"), None)
            if not r_ or r_["exp"] < time.time():
                raise Fault(401, "AuthenticationFailedException", "The refresh token is unknown or expired.")
            cu = S["customers"][r_["cid"]]
        tok, refresh = issue_token(cu["customer_id"])
        return 200, {"access_token": tok, "id_token": tok, "refresh_token": refresh, "expires_in": TTL, "refresh_token_expires_in": REFRESH_TTL,
                     "token_type": "Bearer", "usid": uuid.uuid4().hex, "customer_id": cu["customer_id"], "enc_user_id": cu.get("hashed_login"),
                     "idp_access_token": tok, "idp_refresh_token": refresh}, {}
    if ctrl == "CIAM-PasswordReset":
        login = (body.get("email") or body.get("login") or body.get("username") or "").lower()
        S["records"].append({"kind": "password_reset_mail", "login": login, "known": login in S["logins"]})
        return 200, None, {}
    if ctrl == "REST-TranslateOrderNo":
        o = S["orders"].get(q.get("orderNo", ""))
        if not o:
            raise Fault(404, "OrderNotFoundException", "No order %s." % q.get("orderNo"))
        return 200, {"translatedOrderNo": o["hashed"]}, {}
    if ctrl == "ObbeRa-GenerateToken":
        tok = uuid.uuid4().hex
        S["records"].append({"kind": "obbera_token", "token": tok, "site": country})
        return 200, {"statusCode": 200, "statusMessage": "OK", "msg": "token generated", "token": tok}, {}
    raise Fault(404, "ControllerNotFound", "No controller %s." % ctrl)


def rest_api(m, country, name, q, host):
    c = ctx(country)
    if name == "resolver":
        u = urlsplit(q.get("url", ""))
        path, params = u.path.rstrip("/"), dict(parse_qsl(u.query))
        tgt = None
        pm = re.search(r"(\d{8})\.html$", path)
        if pm and pm.group(1) in PRODUCTS:
            tgt = ("product", [{"key": "pid", "value": c["prefix"] + pm.group(1)}])
        elif params.get("cgid") in CATS:
            tgt = ("category", [{"key": "cgid", "value": params["cgid"]}])
        else:
            for cid in CATS:
                if "/" + "/".join(CATS[x]["name"].lower() for x in cat_path(cid)) == path.lower() and PARENT.get(cid):
                    tgt = ("category", [{"key": "cgid", "value": cid}])
            for k, e in DATA["content"].items():
                if path.lower().endswith("/" + k):
                    tgt = tgt or ("content", [{"key": "cid", "value": k}])
        if not tgt:
            raise Fault(404, "UrlNotResolvable", "No page for %s." % q.get("url"))
        # the target as the shop's storefront serves it: a product's page, a category's page, a content page
        web = "%s://%s" % (u.scheme or "https", u.netloc)
        v = tgt[1][0]["value"]
        page = {"product": "/%s.html" % v, "category": "/category/" + v}.get(tgt[0], "/on/dralelor.store/Sites-%s-Site/Page-Show" % c["country"])
        return 200, {"id": tgt[1][0]["value"], "targetType": tgt[0], "sourceUrl": {"domain": web, "contextPath": path, "parameters": []},
                     "targetUrl": {"domain": web, "contextPath": page, "parameters": tgt[1]}}, {}
    if name == "productflagconfiguration":
        return 200, DATA["flag_configuration"], {}
    if name == "estimateddeliverydate":
        ms = [x for x in DATA["shipping_methods"] if x["level"] == q.get("courierservicelevel", "").upper()]
        if not ms:
            return 200, {"success": False, "prediction": []}, {}
        x = ms[0]
        e, l_ = workdays(x["min"]), workdays(x["max"])
        pred = {"earliest": e.isoformat() + "T00:00:00.000Z", "latest": l_.isoformat() + "T00:00:00.000Z", "rawEarliest": e.isoformat(), "rawLatest": l_.isoformat(),
                "earliestLocale": e.strftime("%a, %d.%m."), "latestLocale": l_.strftime("%a, %d.%m."), "send_date": now().date().isoformat() + "T00:00:00.000Z",
                "rawSend_date": now().date().isoformat(), "min": x["min"], "max": x["max"], "cutoff": 14.0, "cutoffLocale": "14:00"}
        return 200, {"success": True, "prediction": [{"id": x["id"], "prediction": pred, "warehouse": "WH-" + c["country"], "courier": x["courier"],
                                                      "courierName": x["courier"], "courierServiceLevel": [x["level"]]}]}, {}
    raise Fault(404, "NotFound", "No REST resource %s." % name)


def bff(m, rest, q, h, body):
    cu = auth(h)
    site_ = (body or {}).get("site") or q.get("site") or "DE"
    if rest == "tokens" and m == "GET":
        toks = loyalty_tokens(cu, site_)
        skip, take = int(q.get("skip") or 0), int(q.get("take") or len(toks) or 1)
        return 200, {"tokens": toks[skip:skip + take]}, {}
    if rest == "tokens/redeem" and m == "POST":
        tok = next((t for t in loyalty_tokens(cu, site_) if t["tokenId"] == body.get("tokenId")), None)
        if not tok:
            raise Fault(404, "TokenNotFound", "No unlocked token %s." % body.get("tokenId"))
        if tok["statusCode"] == "redeemed":
            raise Fault(409, "TokenAlreadyRedeemed", "The token was redeemed already.")
        S["redeemed"][tok["tokenId"]] = iso()
        return 204, None, {}
    if rest == "wallet-address" and m == "POST":
        S["wallets"][cu["customer_id"]] = "0x" + uuid.uuid5(uuid.NAMESPACE_OID, cu["customer_id"]).hex
        return 204, None, {}
    if rest == "store-visit" and m == "POST":
        if not any(s["id"] == body.get("storeNumber") for s in DATA["stores"]):
            raise Fault(404, "StoreNotFound", "No store %s." % body.get("storeNumber"))
        S["visits"].append({"customerNumber": cu.get("customer_no") or cu["customer_id"], "storeNumber": body["storeNumber"], "visitDate": iso(),
                            "storeBrandType": body.get("storeBrandType") or "BOSS"})
        return 204, None, {}
    if rest == "store-visits" and m == "GET":
        mine = [v for v in reversed(S["visits"]) if v["customerNumber"] == (cu.get("customer_no") or cu["customer_id"])
                and (not q.get("storeBrandType") or v["storeBrandType"] == q["storeBrandType"])]
        page, size = int(q.get("page") or 1), int(q.get("pageSize") or 10)
        pages = max(1, -(-len(mine) // size))
        return 200, {"hits": mine[(page - 1) * size:page * size], "pagination": {"totalRecords": len(mine), "totalPages": pages, "pageSize": size, "currentPage": page,
                                                                                 "nextPage": page + 1 if page < pages else None, "previousPage": page - 1 if page > 1 else None}}, {}
    raise Fault(404, "NotFound", "No BFF resource %s." % rest)


def paypal(m, oid, capture, h, body, host):
    if oid is None and m == "POST":
        o = {"id": uuid.uuid4().hex[:17].upper(), "intent": body.get("intent", "CAPTURE"), "status": "CREATED", "approved": False,
             "purchase_units": body.get("purchase_units") or [], "payer": body.get("payer") or {}, "back": body.get("application_context") or {}}
        S["paypal"][o["id"]] = o
    else:
        o = S["paypal"].get(oid)
        if not o:
            return 404, {"name": "RESOURCE_NOT_FOUND", "message": "No order %s." % oid}, {}
        if capture:
            if not o["approved"]:
                return 422, {"name": "UNPROCESSABLE_ENTITY", "details": [{"issue": "ORDER_NOT_APPROVED", "description": "The payer has not approved this order."}],
                             "message": "The requested action could not be performed."}, {}
            o["status"] = "COMPLETED"
            o["purchase_units"] = [dict(u, payments={"captures": [{"id": "CAP" + o["id"], "status": "COMPLETED", "links": []}]}) for u in o["purchase_units"]]
    links = [{"rel": "self", "href": "http://%s/paypal/v2/checkout/orders/%s" % (host, o["id"]), "method": "GET"},
             {"rel": "approve", "href": "http://%s/paypal/approve?token=%s" % (host, o["id"]), "method": "GET"},
             {"rel": "capture", "href": "http://%s/paypal/v2/checkout/orders/%s/capture" % (host, o["id"]), "method": "POST"}]
    return 201 if m == "POST" and not capture and oid is None else 200, {"id": o["id"], "intent": o["intent"], "status": o["status"],
                                                                           "purchase_units": o["purchase_units"], "links": links, "payer": o["payer"]}, {}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, *a):
        pass

    def send(self, status, body, headers=None, ctype="application/json"):
        data = body if isinstance(body, bytes) else b"" if body is None else (body if isinstance(body, str) else json.dumps(body)).encode("utf-8")
        self.send_response(status)
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.send_header("Content-Type", ctype + ("; charset=utf-8" if not isinstance(body, bytes) else ""))
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def handle_any(self):
        u = urlsplit(self.path)
        path, q = unquote(u.path), dict(parse_qsl(u.query, keep_blank_values=True))
        if (self.headers.get("Upgrade") or "").lower() == "websocket" and "/ws_api/" in path:
            return ws_serve(self, path)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            body = json.loads(raw) if raw.strip() and "gzip" not in (self.headers.get("Content-Encoding") or "") else None
        except ValueError:
            body = None
        h, host, m = self.headers, self.headers.get("Host") or "127.0.0.1", self.command
        try:
            with LOCK:
                res = route(m, path, q, h, body, raw, host)
            if res[0] == "raw":
                return self.send(200, res[1], ctype=res[2])
            self.send(*res)
        except Fault as f:
            self.send(f.status, f.body)

    do_GET = do_POST = do_PATCH = do_PUT = do_DELETE = do_HEAD = handle_any


# ---------- evdedex messaging: CSDS discovery, taglets, connectors, settings, consumer tokens, pusher ----------
CHAT_SERVICES = ("asyncMessagingEnt", "pusher", "idp", "acCdnDomain", "smt", "loggos", "leCdnDomain", "monitoring")


def chat(m, path, h, body, host):
    r = re.search
    x = r(r"/csdr/account/([^/]+)/service/(?:([^/]+)/)?baseURI\.json$", path)
    if x:
        uris = [{"service": s_, "account": x.group(1), "baseURI": host} for s_ in CHAT_SERVICES if x.group(2) in (None, s_)]
        return 200, (uris[0] if x.group(2) and uris else {"baseURIs": uris}), {}
    if r(r"/lptag/api/account/[^/]+/configuration/applications/taglets/?$", path):
        return 200, {"features": {"Messaging.Auto_Messages": False}}, {}
    if r(r"/api/account/[^/]+/configuration/le-connectors/all-connectors$", path):
        return 200, [{"id": 1, "type": 1, "name": "unauth", "configuration": {"issuerDisplayName": "unauth", "jsMethodName": "", "jsContext": ""}}], {}
    if r(r"/api/account/[^/]+/configuration/setting/accountproperties$", path):
        return 200, {"appDataList": [{"accountId": path.split("/")[3], "accountProperties": [{"id": "messaging.file.sharing.enabled", "propertyValue": {"value": True}}]}]}, {}
    if path.endswith("/mobile/configuration/androidConfig.json"):
        return 200, {"android": {"minSdkVersion": "0", "enableAutoMessages": False}}, {}
    x = r(r"/api/account/([^/]+)/(?:app/[^/]+/)?signup$", path)
    if x and m == "POST":
        cid = "consumer-" + uuid.uuid4().hex[:12]
        tok = uuid.uuid4().hex
        S.setdefault("chat_tokens", {})[tok] = (x.group(1), cid)
        return 200, {"jwt": tok, "consumerId": cid}, {}
    chat_auth = S.setdefault("chat_tokens", {}).get(re.sub(r"(?i)^bearer\s+", "", (h.get("authorization") or "").strip()))
    x = r(r"/api/account/([^/]+)/device/clear-badge-count$", path)
    if x and m == "POST":
        if not chat_auth or chat_auth[0] != x.group(1) or chat_auth[1] != body.get("consumerId"):
            return 401, {"error": "unauthorized"}, {}
        return 200, S.setdefault("chat_unread", {}).pop(chat_auth, []), {}
    x = r(r"/api/account/([^/]+)/app/([^/]+)/session$", path)
    if x and m == "POST":
        eng = DATA.get("chat_engagements", {}).get(x.group(1))
        if eng is None:
            return 404, {"error": "no engagement"}, {}
        S["records"].append({"kind": "engagement", "brand": x.group(1), "attributes": body.get("engagementAttributes")})
        return 200, {"brandId": x.group(1), "appSessionId": nid("session-"), "engagementDetails": [dict(eng, contextId=nid("ctx-"))]}, {}
    x = r(r"^/__test/chat/([^/]+)/([^/]+)/agent-message$", path)
    if x and m == "POST":
        uid = nid("msg-")
        S.setdefault("chat_unread", {}).setdefault((x.group(1), x.group(2)), []).append(uid)
        return 200, {"uid": uid}, {}
    return None


# ---------- evdedex messaging: the conversation service (consumer socket /ws_api/..., file host, history) ----------
# Socket frames: {"kind":"req","id":n,"type":t,"body":{}} -> {"kind":"resp","reqId":n,"code":c,"type":t,"body":..};
# pushes {"kind":"notification","type":t,"body":{}}. The agent's side is the test-only /__test/chat/{brand}/{conv|latest}/... calls.
CHAT = {"convs": {}, "sockets": [], "files": {}, "forms": {}}
AGENT = {"id": "agent-1", "firstName": "Alex", "lastName": "Agent", "nickname": "Alex", "pictureUrl": "", "role": "ASSIGNED_AGENT"}


class ChatSocket:
    def __init__(self, handler, brand, consumer):
        self.h, self.brand, self.consumer, self.lock = handler, brand, consumer, threading.Lock()

    def send(self, obj):
        data = json.dumps(obj).encode("utf-8")
        head = bytes([0x81]) + (bytes([len(data)]) if len(data) < 126 else struct.pack("!BH", 126, len(data)) if len(data) < 65536 else struct.pack("!BQ", 127, len(data)))
        try:
            with self.lock:
                self.h.wfile.write(head + data)
                self.h.wfile.flush()
        except OSError:
            pass


def ws_serve(handler, path):
    """Runs one consumer socket on the handler's connection until it closes."""
    import hashlib
    x = re.search(r"/ws_api/account/([^/]+)/messaging/consumer", path)
    tok = re.sub(r"(?i)^(jwt|bearer)\s+", "", (handler.headers.get("authorization") or "").strip())
    auth = S.setdefault("chat_tokens", {}).get(tok)
    consumer = auth[1] if auth and auth[0] == x.group(1) else "consumer-anon-" + uuid.uuid4().hex[:8]
    key = handler.headers.get("Sec-WebSocket-Key", "")
    handler.send_response(101)
    handler.send_header("Upgrade", "websocket")
    handler.send_header("Connection", "Upgrade")
    handler.send_header("Sec-WebSocket-Accept", base64.b64encode(hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode())
    handler.end_headers()
    handler.wfile.flush()
    sock = ChatSocket(handler, x.group(1), consumer)
    with LOCK:
        CHAT["sockets"].append(sock)
    rf, text = handler.rfile, b""
    try:
        while True:
            b = rf.read(2)
            if len(b) < 2:
                break
            op, n = b[0] & 0x0F, b[1] & 0x7F
            n = struct.unpack("!H", rf.read(2))[0] if n == 126 else struct.unpack("!Q", rf.read(8))[0] if n == 127 else n
            mask = rf.read(4) if b[1] & 0x80 else b"\0\0\0\0"
            data = bytes(c ^ mask[i % 4] for i, c in enumerate(rf.read(n)))
            if op == 8:
                with sock.lock:
                    handler.wfile.write(b"\x88\x00")
                break
            if op == 9:
                with sock.lock:
                    handler.wfile.write(bytes([0x8A, len(data)]) + data)
                continue
            text += data
            if b[0] & 0x80 and op in (0, 1):
                frame, text = json.loads(text), b""
                with LOCK:  # the reply goes out before the pushes the request caused
                    CHAT["defer"] = []
                    code, rtype, body = ws_request(sock, frame.get("type"), frame.get("body") or {})
                    sock.send({"kind": "resp", "reqId": frame.get("id"), "code": code, "type": rtype, "body": body})
                    for s_, msg in CHAT.pop("defer"):
                        s_.send(msg)
    except (OSError, ValueError):
        pass
    finally:
        with LOCK:
            CHAT["sockets"].remove(sock)
        handler.close_connection = True


def conv_json(c):
    return {"convId": c["id"], "brandId": c["brand"], "state": c["state"], "stage": c["state"], "startTs": c["startTs"], "endTs": c["endTs"],
            "closeReason": c["closeReason"], "ttr": c["ttr"], "csat": c["csat"],
            "participants": [{"id": c["consumer"], "role": "CONSUMER"}] + ([{"id": AGENT["id"], "role": AGENT["role"]}] if c["agent"] else []),
            "dialogs": [{"dialogId": d["dialogId"], "state": d["state"], "channelType": d["channelType"], "dialogType": d["dialogType"],
                         "creationTs": d["creationTs"], "endTs": d["endTs"], "metaData": d.get("metaData"),
                         "participantsDetails": [{"id": c["consumer"], "role": "CONSUMER"}] + ([{"id": AGENT["id"], "role": AGENT["role"]}] if c["agent"] else [])}
                        for d in c["dialogs"]]}


def push(c, ntype, body):
    for s in [s for s in CHAT["sockets"] if s.brand == c["brand"] and s.consumer == c["consumer"]]:
        msg = {"kind": "notification", "type": ntype, "body": body}
        CHAT["defer"].append((s, msg)) if CHAT.get("defer") is not None else s.send(msg)


def push_conv(c):
    push(c, "cm.ExConversationChangeNotification", {"changes": [{"type": "UPSERT", "result": {"convId": c["id"], "conversationDetails": conv_json(c)}}]})


def add_event(c, d, origin, event, metadata=None):
    """Appends an event (with the sender's metadata, if any) to a dialog with the next sequence and pushes it to the consumer's sockets."""
    ch = {"sequence": len(d["events"]), "originatorId": origin, "originatorMetadata": {"id": origin, "role": "CONSUMER" if origin == c["consumer"] else AGENT["role"]},
          "serverTimestamp": int(time.time() * 1000), "dialogId": d["dialogId"], "conversationId": c["id"], "event": event}
    if metadata:
        ch["metadata"] = metadata
    d["events"].append(ch)
    if origin != c["consumer"] and event.get("type") in ("ContentEvent", "RichContentEvent"):  # the consumer's unread count on the pusher
        S.setdefault("chat_unread", {}).setdefault((c["brand"], c["consumer"]), []).append(nid("msg-"))
    push(c, "ms.MessagingEventNotification", {"dialogId": d["dialogId"], "conversationId": c["id"], "changes": [ch]})
    return ch


def find_dialog(sock, dialog_id):
    for c in CHAT["convs"].values():
        for d in c["dialogs"]:
            if d["dialogId"] == dialog_id and c["consumer"] == sock.consumer and c["brand"] == sock.brand:
                return c, d
    return None, None


def new_dialog(conv_id, dialog_id, channel="MESSAGING", dtype="MAIN"):
    return {"dialogId": dialog_id, "conversationId": conv_id, "state": "OPEN", "channelType": channel, "dialogType": dtype,
            "creationTs": int(time.time() * 1000), "endTs": -1, "events": []}


def close_conv(c, reason):
    now = int(time.time() * 1000)
    c.update(state="CLOSE", endTs=now, closeReason=reason)
    for d in c["dialogs"]:
        if d["state"] != "CLOSE":
            d.update(state="CLOSE", endTs=now)
    push_conv(c)


def upload_url(c_brand, name):
    path = "/v1/AUTH_async-images/%s/%s%s" % (c_brand, uuid.uuid4().hex, os.path.splitext(name or "")[1].lower())
    f = CHAT["files"].setdefault(path, {"sig": uuid.uuid4().hex, "expires": str(int(time.time()) + 3600), "data": None})
    return {"relativePath": path, "queryParams": {"temp_url_sig": f["sig"], "temp_url_expires": f["expires"]}}


def ws_request(sock, t, b):
    """One socket request of the consumer: (code, reply type, reply body)."""
    if t == "cm.ConsumerRequestConversation":
        if b.get("brandId") not in (None, sock.brand):
            return 400, "StringResponse", "wrong brand"
        if any(c["state"] == "OPEN" and c["consumer"] == sock.consumer and c["brand"] == sock.brand for c in CHAT["convs"].values()):
            return 400, "StringResponse", "consumer already has an open conversation"
        cid = str(uuid.uuid4())
        c = CHAT["convs"][cid] = {"id": cid, "brand": sock.brand, "consumer": sock.consumer, "state": "OPEN", "startTs": int(time.time() * 1000), "endTs": -1,
                                  "closeReason": None, "ttr": b.get("ttrDefName", "NORMAL"), "csat": None, "agent": False, "campaignInfo": b.get("campaignInfo"),
                                  "dialogs": [new_dialog(cid, cid)]}
        push_conv(c)
        return 200, "cm.RequestConversationResponse", {"conversationId": cid}
    if t == "ms.PublishEvent":
        c, d = find_dialog(sock, b.get("dialogId"))
        ev = b.get("event") or {}
        if not d or d["state"] == "CLOSE" and ev.get("type") == "ContentEvent":
            return 400, "StringResponse", "no open dialog %s" % b.get("dialogId")
        if ev.get("type") == "ChatStateEvent":
            return 200, "ms.PublishEventResponse", {"sequence": -1}
        if ev.get("contentType") == "forms/secure-submission":
            form = CHAT["forms"].get((ev.get("message") or {}).get("invitationId"))
            if not form:
                return 400, "StringResponse", "no such form invitation"
            form["submissionId"] = (ev.get("message") or {}).get("submissionId")
        if ev.get("contentType") == "hosted/file" and (ev.get("message") or {}).get("relativePath") not in CHAT["files"]:
            return 400, "StringResponse", "file not uploaded"
        return 200, "ms.PublishEventResponse", {"sequence": add_event(c, d, sock.consumer, ev, b.get("metadata"))["sequence"]}
    if t == "cm.UpdateConversationField":
        c = CHAT["convs"].get(b.get("conversationId"))
        if not c or c["consumer"] != sock.consumer:
            return 400, "StringResponse", "no conversation %s" % b.get("conversationId")
        for f in b.get("conversationField") or []:
            if f.get("field") == "CSATRate":
                c["csat"] = {k: f.get(k) for k in ("csatRate", "maxRate", "fillStatus")}
            elif f.get("field") == "TTRField":
                c["ttr"] = f.get("ttrType")
            elif f.get("field") == "DialogChange":
                d = next((d for d in c["dialogs"] if d["dialogId"] == f.get("dialogId")), None)
                if not d:
                    return 400, "StringResponse", "no dialog %s" % f.get("dialogId")
                d.update(state=f.get("state"), endTs=int(time.time() * 1000) if f.get("state") == "CLOSE" else -1)
                push_conv(c)
            elif f.get("field") == "ConversationStateField" and f.get("conversationState") == "CLOSE":
                if c["state"] == "CLOSE":
                    return 400, "StringResponse", "conversation already closed"
                close_conv(c, "CONSUMER")
            else:
                return 400, "StringResponse", "unknown field %s" % f.get("field")
        return 200, "StringResponse", "OK"
    if t == "ms.GenerateURLForUploadFile":
        return 200, ".ams.ms.BaseGenerateURL$Response", upload_url(sock.brand, b.get("fileName"))
    if t == "ms.GenerateURLForDownloadFile":
        f = CHAT["files"].get(b.get("relativePath"))
        if not f or f["data"] is None:
            return 404, "StringResponse", "no file %s" % b.get("relativePath")
        return 200, ".ams.ms.BaseGenerateURL$Response", {"relativePath": b["relativePath"], "queryParams": {"temp_url_sig": f["sig"], "temp_url_expires": f["expires"]}}
    if t == "ms.SubscribeMessagingEvents":
        c, d = find_dialog(sock, b.get("dialogId"))
        if not d:
            return 400, "StringResponse", "no dialog %s" % b.get("dialogId")
        evs = [e for e in d["events"] if e["sequence"] >= int(b.get("fromSeq") or 0)]
        push(c, "ms.MessagingEventNotification", {"dialogId": d["dialogId"], "conversationId": c["id"], "changes": evs})
        return 200, "StringResponse", "OK"
    if t == "ms.QueryMessages":
        c, d = find_dialog(sock, b.get("dialogId"))
        if not d:
            return 400, "StringResponse", "no dialog %s" % b.get("dialogId")
        evs = [e for e in d["events"] if e["sequence"] > int(b.get("newerThanSequence", -1))][-int(b.get("maxQuantity") or 100):]
        return 200, "ms.QueryMessagesResponse", {"dialogId": d["dialogId"], "events": evs}
    if t in ("cm.QueryConversations", "cm.SubscribeExConversations"):
        mine = [conv_json(c) for c in CHAT["convs"].values() if c["consumer"] == sock.consumer and c["brand"] == sock.brand
                and c["state"] in (b.get("stage") or ["OPEN", "CLOSE"])]
        return 200, t + "Response", {"conversationHistoryRecords": mine}
    if t == "userprofile.GetUserProfile":
        if b.get("userId") == AGENT["id"]:
            return 200, "userprofile.GetUserProfileResponse", dict(AGENT, userId=AGENT["id"])
        if b.get("userId") == sock.consumer:
            return 200, "userprofile.GetUserProfileResponse", {"userId": sock.consumer, "firstName": "", "lastName": "", "nickname": "", "pictureUrl": "", "role": "CONSUMER"}
        return 404, "StringResponse", "no user %s" % b.get("userId")
    return 400, "StringResponse", "unknown request type %s" % t


def chat_service(m, path, q, h, body, raw):
    """The file host (PUT/GET of a generated relativePath with its signature), the HTTP history and the agent's test-only calls."""
    r = re.search
    f = CHAT["files"].get(path)
    if f is not None and m in ("PUT", "GET"):
        if q.get("temp_url_sig") != f["sig"]:
            return 401, {"error": "bad signature"}, {}
        if m == "PUT":
            f["data"] = raw
            return 201, {"ok": True}, {}
        return ("raw", f["data"], "application/octet-stream") if f["data"] is not None else (404, {"error": "not uploaded"}, {})
    x = r(r"/api/account/([^/]+)/forms/([^/]+)/submissions$", path)
    if x and m == "POST":  # the secure form service: keeps the consumer's answer to an open invitation and names the submission
        form = CHAT["forms"].get(x.group(2))
        if not form or form["submissionId"] or CHAT["convs"][form["conversationId"]]["brand"] != x.group(1):
            return 404, {"error": "no open form invitation"}, {}
        form["answer"] = (body or {}).get("answer")
        return 200, {"submissionId": str(uuid.uuid4())}, {}
    x = r(r"/api/account/([^/]+)/conversations/consumer/metadata/search$", path)
    if x:
        auth = S.setdefault("chat_tokens", {}).get(re.sub(r"(?i)^(jwt|bearer)\s+", "", (h.get("authorization") or "").strip()))
        if not auth or auth[0] != x.group(1):
            return 401, {"error": "unauthorized"}, {}
        recs = [conv_json(c) for c in CHAT["convs"].values() if c["brand"] == auth[0] and c["consumer"] == auth[1]]
        return 200, {"_responseMetadata": {"count": len(recs)}, "conversationHistoryMetadataRecords": recs}, {}
    x = r(r"^/__test/chat/([^/]+)/([^/]+)(?:/(reply|file|form|rich|scheduler|cobrowse|close))?$", path)
    if not x or x.group(2) == "agent-message":
        return None
    convs = [c for c in CHAT["convs"].values() if c["brand"] == x.group(1)]
    c = convs[-1] if x.group(2) == "latest" and convs else CHAT["convs"].get(x.group(2))
    if not c or c["brand"] != x.group(1):
        return 404, {"error": "no conversation"}, {}
    if m == "GET" and not x.group(3):
        return 200, dict(conv_json(c), events={d["dialogId"]: d["events"] for d in c["dialogs"]},
                         forms={k: v for k, v in CHAT["forms"].items() if v["conversationId"] == c["id"]}), {}
    if m != "POST" or not x.group(3):
        return 405, {"error": "POST an agent action"}, {}
    if c["state"] == "CLOSE":
        return 409, {"error": "conversation closed"}, {}
    b, act = body or {}, x.group(3)
    if act == "close":
        close_conv(c, "AGENT")
        return 200, {"ok": True}, {}
    if not c["agent"]:
        c["agent"] = True
        push_conv(c)
    d = next(d for d in c["dialogs"] if d["channelType"] == "MESSAGING" and d["state"] == "OPEN")
    if act == "reply":
        ev = {"type": "ContentEvent", "contentType": "text/plain", "message": b.get("text", "")}
        if b.get("quickReplies"):
            ev["quickReplies"] = b["quickReplies"]
    elif act == "file":
        name = b.get("fileName", "photo.jpg")
        up = upload_url(c["brand"], name)
        CHAT["files"][up["relativePath"]]["data"] = base64.b64decode(b["bytes_b64"]) if b.get("bytes_b64") else png("3366cc")
        ev = {"type": "ContentEvent", "contentType": "hosted/file", "message": {"relativePath": up["relativePath"], "caption": name,
              "fileType": os.path.splitext(name)[1].lstrip(".").upper(), "preview": b.get("preview", "")}}
    elif act == "form":
        inv = str(uuid.uuid4())
        CHAT["forms"][inv] = {"conversationId": c["id"], "formId": b.get("formId", "form-1"), "title": b.get("title", "Form"), "submissionId": None}
        ev = {"type": "ContentEvent", "contentType": "forms/secure-invitation", "message": {"invitationId": inv, "formId": CHAT["forms"][inv]["formId"], "title": CHAT["forms"][inv]["title"]}}
    elif act in ("rich", "scheduler"):
        content = b.get("content") or {"type": "vertical", "elements": [{"type": "button", "title": b.get("title", "Book an appointment"),
                                                                         "click": {"actions": [{"type": "appointmentScheduler", "name": "schedule", "slots": b.get("slots", [])}]}}]}
        ev = {"type": "RichContentEvent", "content": json.dumps(content) if act == "scheduler" or not isinstance(content, str) else content}
        if b.get("quickReplies"):
            ev["quickReplies"] = b["quickReplies"]
    else:  # cobrowse: a co-browse (QUARARA) dialog with its session page, and the invitation in the main dialog
        sid = uuid.uuid4().hex[:12]
        qd = new_dialog(c["id"], "cobrowse-" + sid, "QUARARA", "OTHER")
        qd["metaData"] = {"mode": b.get("mode", "VIDEO_CALL"), "sessionId": sid, "url": "http://%s/quarara/session/%s" % (h.get("Host") or "127.0.0.1", sid)}
        c["dialogs"].append(qd)
        push_conv(c)
        ev = {"type": "ContentEvent", "contentType": "text/plain", "message": qd["metaData"]["url"]}
    ch = add_event(c, d, AGENT["id"], ev)
    return 200, {"ok": True, "conversationId": c["id"], "dialogId": d["dialogId"], "sequence": ch["sequence"]}, {}



def route(m, path, q, h, body, raw, host):
    r = re.search
    c = chat(m, path, h, body or {}, host) or chat_service(m, path, q, h, body, raw)
    if c:
        return c
    x = r(r"/s/([^/]+)/dw/shop/v\d+_\d+/(.+)$", path)
    if x:
        return shop(m, ctx(x.group(1)), x.group(2), q, h, body, host)
    x = r(r"/Sites-([^-/]+)-Site/([a-zA-Z]+)_([a-zA-Z]+)/([\w-]+)$", path)
    if x:
        return site(m, x.group(1), x.group(2), x.group(4), q, h, body, host)
    x = r(r"(?:/s/([^/]+))?/rest/(\w+)$", path)
    if x:
        return rest_api(m, x.group(1) or q.get("country", "DE"), x.group(2), q, host)
    x = r(r"app/delivery(?:\.(\w+))?\.endpoint/(.+)\.json$", path)
    if x:
        return 200, aem(x.group(1) if x.group(1) not in (None, "preview") else "page", x.group(2), host), {}
    x = r(r"mobile-app/bff/loyalty/v1/(.+)$", path)
    if x:
        return bff(m, x.group(1), q, h, body)
    x = r(r"v2/checkout/orders(?:/([^/]+))?(/capture)?$", path)
    if x:
        return paypal(m, x.group(1), x.group(2), h, body or {}, host)
    x = r(r"v2/payments/captures/([^/]+)/refund$", path)
    if x and m == "POST":
        o = next((o for o in S["paypal"].values() if any(c["id"] == x.group(1) for u in o["purchase_units"] for c in (u.get("payments") or {}).get("captures", []))), None)
        if not o:
            return 404, {"name": "RESOURCE_NOT_FOUND", "message": "No capture %s." % x.group(1)}, {}
        o["status"] = "REFUNDED"
        return 201, {"id": "REF" + x.group(1), "status": "COMPLETED"}, {}
    if r(r"v1/oauth2/token$", path):
        return 200, {"access_token": uuid.uuid4().hex, "token_type": "Bearer", "expires_in": TTL}, {}
    if r(r"/geocode$", path):
        return 200, {"results": geocode(q.get("address"))}, {}
    if r(r"/adyen/redirect$", path):
        return "raw", "<html><body><h1>Payment provider stand-in</h1><p>Order %s (%s) waits for payment; this stand-in does not take payments.</p></body></html>" % (q.get("order", ""), q.get("method", "")), "text/html"
    if r(r"/paypal/approve$", path):  # the payer goes back to the app through the order's return or cancel URL
        back = (S["paypal"].get(q.get("token", "")) or {}).get("back") or {}
        links = "".join('<p><a href="%s%stoken=%s">%s</a></p>' % (back[k], "&" if "?" in back[k] else "?", q.get("token", ""), t)
                        for k, t in (("return_url", "Continue"), ("cancel_url", "Cancel")) if back.get(k))
        return "raw", "<html><body><h1>PayPal stand-in</h1><p>Order %s waits for approval; this stand-in does not take payments.</p>%s</body></html>" % (q.get("token", ""), links), "text/html"
    x = r(r"api/v1/products/([^/]+)(/recommendations)?$", path)
    if x:
        return obbera(x.group(1), x.group(2), q, body)
    x = r(r"v2/(serve|collect)/user/(\w+)$", path)
    if x:
        S["records"].append({"kind": "weldevex_" + x.group(2), "body": body})
        if x.group(1) == "collect":
            return 200, {}, {}
        return 200, weldevex_choose(body or {}), {}
    x = r(r"/usercentrics/settings/([^/]+)\.json$", path)
    if x:  # the consent SDK's settings: the services that ask for consent
        services = DATA["usercentrics_settings"].get(x.group(1))
        if services is None:
            raise Fault(404, "NotFound", "No settings %s." % x.group(1))
        return 200, dict(DATA["usercentrics_links"], settingsId=x.group(1), language=q.get("language", "en"), services=services), {}
    x = r(r"v3/more/json/[^/]+/(.+)$", path)
    if x:
        ok = bool(re.fullmatch(r"[^@\s]+@[^@\s]+\.[a-zA-Z]{2,}", x.group(1)))
        return 200, {"emailVerification": {"mailboxVerification": {"result": "Ok" if ok else "Bad", "reason": "Success" if ok else "InvalidFormat"}}}, {}
    x = r(r"/[a-z]*(\d{8})\.html$", path)
    if x and x.group(1) in PRODUCTS:  # the storefront's product page, with the tags a link preview reads
        p = PRODUCTS[x.group(1)]
        return "raw", ('<html><head><title>%s</title><meta property="og:title" content="%s"><meta property="og:description" content="%s">'
                       '<meta property="og:site_name" content="Brisadex"><meta property="og:image" content="/images/%s-%s.png"></head>'
                       '<body><h1>%s</h1></body></html>') % (p["name"], p["name"], p["description"], p["style"], p["colors"][0]["hex"], p["name"]), "text/html"
    x = r(r"/images/(.+?)(?:-([0-9a-fA-F]{6}))?\.png$", path)
    if x:
        return "raw", png(x.group(2)), "image/png"
    x = r(r"/(giftcard|storedvalue)$", path)
    if x:
        gc = next((g for g in DATA["gift_cards"] if g["number"] == q.get("number") and g["pin"] == q.get("pin")), None)
        text = ("Balance of card %s: %.2f EUR" % (gc["number"][-4:], gc["balance"])) if gc else "Enter card number and PIN to see the balance."
        return "raw", "<html><body><h1>Gift card</h1><form><input name=number><input name=pin><button>Check</button></form><p>%s</p></body></html>" % text, "text/html"
    x = r(r"/(put|exist)$", path)
    if x and m == "POST":
        hashes = (body or {}).get("filesHashes") or (body or {}).get("hashes") or []
        known = {rec.get("hash") for rec in S["records"] if rec["kind"] == "solraren_put"}
        S["records"].append({"kind": "solraren_" + x.group(1), "bytes": len(raw), "hash": uuid.uuid5(uuid.NAMESPACE_OID, raw.hex()).hex if x.group(1) == "put" else None})
        return 200, ([x_ for x_ in hashes if x_ not in known] if x.group(1) == "exist" else {"status": "ok"}), {}
    x = r(r"^/__test/products/([^/]+)/stock/(\d+)$", path)
    if x and m == "POST":
        p, color, si = parse_pid(x.group(1))
        if si is None:
            raise Fault(404, "NotFound", "No SKU %s." % x.group(1))
        p["stock"].setdefault(color, [0] * len(p["sizes"]))[si] = int(x.group(2))
        return 200, {"ok": True}, {}
    x = r(r"^/__test/orders/([^/]+)/shipped$", path)
    if x and m == "POST":
        if x.group(1) not in S["orders"]:
            raise Fault(404, "NotFound", "No orders %s." % x.group(1))
        ship(S["orders"][x.group(1)], host)
        return 200, {"ok": True}, {}
    for extra in EXTRA_ROUTES:  # the routes of the modules named on the command line (the tests' payments)
        res = extra(m, path, q, h, body, host)
        if res:
            return res
    if path == "/__test/records":
        return 200, S["records"] + [dict(v, kind="store_visit") for v in S["visits"]], {}
    if path.startswith("/tracking/"):  # the carrier's tracking page of a shipped parcel
        pcl = next((p_ for o in S["orders"].values() for p_ in o.get("parcels", []) if path.split("/")[2] == p_["id"]), None)
        if not pcl:
            raise Fault(404, "NotFound", "No parcel %s." % path.split("/")[2])
        return "raw", "<html><body><h1>Parcel %s</h1><p>In transit, expected %s.</p></body></html>" % (pcl["id"], pcl["parcel_status"]["delivery"]["expected_delivery_date_formatted"]), "text/html"
    x = r(r"^/globale/([^/]+)$", path)
    if x:  # the hosted Global-E checkout of the basket holding this token: its form gives the basket the shopper's e-mail and address and Global-E's (unpaid) payment, as Global-E does
        b = next((b_ for b_ in S["baskets"].values() if b_.get("c_geCartToken") == x.group(1)), None)
        if not b:
            raise Fault(404, "NotFound", "No basket for Global-E token %s." % x.group(1))
        if m == "POST":
            f = body if isinstance(body, dict) else dict(parse_qsl(raw.decode()))
            addr = {k: f.get(k) for k in ("first_name", "last_name", "address1", "city", "postal_code") if f.get(k)}
            addr["country_code"] = b["country"]
            b["customer_info"] = dict(b.get("customer_info") or {}, email=f.get("email"))
            b["billing_address"] = b["shipment"]["address"] = addr
            b["shipment"]["method"] = b["shipment"].get("method") or DATA["shipping_methods"][0]["id"]
            b["payments"] = [{"payment_method_id": "GLOBAL_E", "payment_instrument_id": uuid.uuid4().hex[:12]}]
            d = basket_doc(b, host)  # the order's amounts as Global-E tracks them
            return 200, {"basket_id": b["basket_id"], "details": {"customerCurrency": d["currency"], "customerTotalPrice": d["order_total"], "customerTotalVAT": d["tax_total"],
                                                                  "customerDiscountedShippingPrice": d["shipping_total"]}}, {}
        # the page's own script sends the form and gives its signals as events on window (the app's asset globale.js passes them to the app):
        # globale:order (detail.basketId: place the order), globale:failed, globale:tracking (the placed order's tracking data), globale:return;
        # the app answers the order with onSFFCOrderSuccessfull(ok, order number, hashed order number, message)
        return "raw", "<html><body><h1>Global-E checkout stand-in</h1><form id=checkout method=post><input name=email><input name=first_name><input name=last_name>" \
                      "<input name=address1><input name=city><input name=postal_code><button>Place order</button></form><p id=status>Payments are not taken here.</p>" \
                      "<button id=back>Back to shop</button><script>var details;" \
                      "function signal(name, detail) { window.dispatchEvent(new CustomEvent('globale:' + name, {detail: detail})); }" \
                      "document.getElementById('checkout').onsubmit = function (e) { e.preventDefault();" \
                      " fetch(location.href, {method: 'POST', body: new URLSearchParams(new FormData(e.target))}).then(function (r) { return r.ok ? r.json() : Promise.reject(r.status); })" \
                      " .then(function (a) { details = a.details; signal('order', {basketId: a.basket_id}); }, function () { signal('failed'); }); };" \
                      "function onSFFCOrderSuccessfull(ok, orderNo, hashedOrderNo, message) { if (!ok) return signal('failed');" \
                      " document.getElementById('status').textContent = 'Order ' + orderNo + ' placed.';" \
                      " signal('tracking', {OrderId: orderNo, sfccHashedOrderNumber: hashedOrderNo, details: details}); }" \
                      "document.getElementById('back').onclick = function () { signal('return'); };</script></body></html>", "text/html"
    if m == "POST" and body is not None or raw:  # other tracking / session-replay uploads: accept and record
        S["records"].append({"kind": "upload", "path": path, "bytes": len(raw)})
        return 200, {"status": "recorded"}, {}
    raise Fault(404, "NotFound", "No route for %s %s." % (m, path))


def obbera(pid, recos, q, body):
    # the app asks by "boss-" and the variation group id without its prefix and "_" (hbeu50470001_001 -> boss-50470001001)
    p, color, si = parse_pid(re.sub(r"^boss-(\d{8})(\w+)$", r"\1_\2", pid))
    if not p:
        return 404, {"errors": [{"status": "404", "code": "not_found", "title": "Unknown product"}]}, {}
    if not recos:
        return 200, {"data": {"id": pid, "type": "products", "attributes": {"name": p["name"], "sizes": p["sizes"]}}}, {}
    col = color or p["colors"][0]["code"]
    wanted = (((body or {}).get("data") or {}).get("attributes") or {}).get("size")
    mid = p["sizes"].index(wanted) if wanted in p["sizes"] else len(p["sizes"]) // 2
    inc = [{"id": "%s-%s" % (pid, s), "type": "recommended-sizes", "attributes": {"name": s, "abbreviation": s, "score": max(0, 100 - 30 * abs(i - mid)),
                                                                                   "isOutOfScale": False, "isInStock": stock(p, col, i) > 0},
            "relationships": {"size": {"data": {"id": s, "type": "sizes"}}}} for i, s in enumerate(p["sizes"])]
    inc.sort(key=lambda x: -x["attributes"]["score"])  # the best fit first, as the app reads it
    return 200, {"data": {"relationships": {"profile": {"data": {"id": q.get("sid", "anonymous"), "type": "profiles"}}}}, "included": inc, "errors": []}, {}


def weldevex_choose(body):
    ctx_ = body.get("context") or {}
    page = ctx_.get("page") or {}
    seen = [str(x) for x in (page.get("data") or [])]
    choices = []
    for i, name in enumerate((body.get("selector") or {}).get("names") or ["recommendations"]):
        picks = sorted(DATA["products"], key=lambda p: (p["style"] in seen, -p["sold"]))[:4]
        slots = [{"sku": p["style"], "slotId": "%s-%d" % (name, n), "productData": {"product_id": p["style"], "name": p["name"], "brand": p["brand"],
                                                                                   "price": p["price"], "in_stock": sum(sum(v) for v in p["stock"].values()) > 0,
                                                                                   "group_id": p["style"], "categories": [CATS[x]["name"] for x in cat_path(p["category"])]}}
                 for n, p in enumerate(picks)]
        choices.append({"id": i + 1, "name": name, "type": "RECS_DECISION", "decisionId": uuid.uuid4().hex[:10],
                        "variations": [{"id": 1, "payload": {"type": "RECS", "data": {"custom": {"title": "Recommended for you"}, "slots": slots}}}]})
    return {"choices": choices, "cookies": []}


EXTRA_ROUTES = []


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    for i, path in enumerate(sys.argv[2:]):  # modules whose route(backend, m, path, q, h, body, host) answers further calls
        spec = importlib.util.spec_from_file_location("extra%d" % i, path)
        mod = importlib.util.module_from_spec(spec)
        spec.loader.exec_module(mod)
        EXTRA_ROUTES.append(lambda *a, mod=mod: mod.route(sys.modules[__name__], *a))
    srv = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    srv.daemon_threads = True
    print(srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
