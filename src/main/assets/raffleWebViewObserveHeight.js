// Reports the raffle page's content height to the app (AndroidHeightInterface) whenever it changes; the first report ends the loading.
(function () {
    var last = 0;
    function report() {
        var height = Math.ceil(document.documentElement.scrollHeight);
        if (height === last) return;
        if (last === 0) AndroidEventInterface.onFinishedLoading();
        last = height;
        AndroidHeightInterface.onContentHeightChanged(height);
    }
    new ResizeObserver(report).observe(document.body);
    report();
})();
