/*
 * Defines an abstract store for loyalty promotions, content and vouchers, where subclasses supply
 * LiveData reads, clears, persistent writes and cache updates. Each public save method calls the
 * protected write hook first and then the matching cache hook. syncAll only clears the three kinds
 * of data, vouchers first, and loads nothing back.
 */
package app.loyalty2

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.loyalty2.models.LamContent
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2

abstract class LoyaltyCacheSync {
    fun syncAll(){
        clearVouchers()
        clearContent()
        clearPromotions()
    }
    abstract fun getPromotions(): LiveData<LamPromotion>
    abstract fun clearPromotions()
    abstract fun getPromotion(id: String): LiveData<LamPromotion>
    abstract fun getContent(): LiveData<LamContent>
    abstract fun clearContent()
    abstract fun getVouchers(): LiveData<List<LamVoucherLoyalty2>>
    abstract fun getVoucher(id: String): LiveData<LamVoucherLoyalty2>
    abstract fun clearVouchers()
    protected abstract fun writeContent(content: LamContent)
    /**
     * apply runs on the Unit that writeContent returns, so cacheContent runs only after the write
     * returns normally. If the write throws, the cache is not touched. The same order holds for
     * the promotion and voucher saves below.
     */
    fun saveContent(content: LamContent) = writeContent(content).apply { cacheContent(content) }
    fun savePromotion(promotion: LamPromotion) = writePromotion(promotion).apply { cachePromotion(promotion) }
    fun saveVoucher(voucher: LamVoucherLoyalty2) = writeVoucher(voucher).apply { cacheVoucher(voucher) }
    protected abstract fun cachePromotion(promotion: LamPromotion)
    protected abstract fun cacheVoucher(voucher: LamVoucherLoyalty2)
    protected abstract fun cacheContent(content: LamContent)
    protected abstract fun writePromotion(promotion: LamPromotion)
    protected abstract fun writeVoucher(voucher: LamVoucherLoyalty2)

}
