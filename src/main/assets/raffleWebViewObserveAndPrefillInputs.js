// Fills the raffle form's e-mail and name inputs with the customer's data (AndroidDataInterface), also in inputs the page adds later.
(function () {
    var user = JSON.parse(AndroidDataInterface.getUserData());
    function valueFor(input) {
        var key = ((input.name || '') + ' ' + (input.id || '') + ' ' + (input.autocomplete || '')).toLowerCase();
        if (input.type === 'email' || key.indexOf('mail') >= 0) return user.email;
        if (key.indexOf('first') >= 0 || key.indexOf('given') >= 0) return user.firstName;
        if (key.indexOf('last') >= 0 || key.indexOf('family') >= 0) return user.lastName;
        return null;
    }
    function prefill() {
        document.querySelectorAll('input').forEach(function (input) {
            var value = valueFor(input);
            if (value && !input.value) {
                input.value = value;
                input.dispatchEvent(new Event('input', { bubbles: true }));
                input.dispatchEvent(new Event('change', { bubbles: true }));
            }
        });
    }
    new MutationObserver(prefill).observe(document.body, { childList: true, subtree: true });
    prefill();
})();
