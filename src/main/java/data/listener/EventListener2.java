/*
 * Callback contract with seven handlers, one for each event or model kind it receives; none has a
 * default body, so every implementer must supply all seven.
 */
package data.listener;

import event.ClickEvent;
import event.DataEvent;
import event.ScrollEvent;
import event.ViewEvent;
import model.BannerModel;
import model.ItemModel;
import model.PageModel;

public interface EventListener2 {
    void onBanner(BannerModel bannerModel);

    void onClick(ClickEvent clickEvent);

    void onData(DataEvent dataEvent);

    void onItem(ItemModel itemModel);

    void onPage(PageModel pageModel);

    void onScroll(ScrollEvent scrollEvent);

    void onView(ViewEvent viewEvent);
}
