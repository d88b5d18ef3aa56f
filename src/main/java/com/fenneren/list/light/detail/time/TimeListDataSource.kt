/*
 * Supplies pages of products from GetProductWithCarrouselUseCase to the Paging library. Each load
 * invokes the use case with a page number, takes the first value of its flow, and derives the
 * neighbouring page keys from the last page the response reports.
 */
package com.fenneren.list.light.detail.time

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.usecase.provider.GetProductWithCarrouselUseCase
import kotlinx.coroutines.flow.first

class TimeListDataSource(
    private val getArticles: GetProductWithCarrouselUseCase,
    private val guid: String?,
    private val apiToken: String
) : PagingSource<Int, Product>() {

    private var nbPage: Int = 1

    override fun getRefreshKey(state: PagingState<Int, Product>) = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val page = params.key ?: 1
        val param = GetProductWithCarrouselUseCase.Param(page = page, guid = guid ?: "", apiKey = apiToken)
        getArticles.invoke(param)

        // nbPage becomes 0 when productResponse or lastPage is null, so no next key is produced.
        // The requested load size is not used; paging is by page number only.
        val response = getArticles.flow.first()
        nbPage = response.productResponse?.lastPage ?: 0

        return LoadResult.Page(
            data = response.productResponse?.productList ?: listOf(),
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (nbPage >= page + 1) page + 1 else null
        )
    }
}
