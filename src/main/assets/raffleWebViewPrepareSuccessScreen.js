// After the raffle form is sent and no form shows any more, the page is the success screen: the app is told (AndroidEventInterface)
// and a button with the app's back-to-dashboard text leaves the web view.
(function () {
    // (the page the form is sent to may be a new one: the mark is kept for the tab)
    var shown = false;
    document.addEventListener('submit', function () { sessionStorage.setItem('raffleSent', '1'); }, true);
    function check() {
        if (!sessionStorage.getItem('raffleSent') || shown || document.querySelector('form')) return;
        shown = true;
        var back = document.createElement('button');
        back.textContent = AndroidDataInterface.getBackToDashboardText();
        back.onclick = function () { AndroidEventInterface.onNavigateBack(); };
        document.body.appendChild(back);
        AndroidEventInterface.onSuccessScreenVisible();
    }
    new MutationObserver(check).observe(document.body, { childList: true, subtree: true });
    check();
})();
