/*
 * Forwards a URL and a consent string to the URL-resolving repository and returns its string
 * response unchanged, as a result-style use case.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.repository.product.url.ResolveUrlRepository

import javax.inject.Inject

class GetIpFrmServiceUseCase @Inject constructor(
    private val resolveUrlRepository: ResolveUrlRepository
) : ResultUseCase<GetIpFrmServiceUseCase.Param, Response<String>>() {
    override suspend fun doWork(params: Param): Response<String> {
        return resolveUrlRepository.provideIpFromAkamaiService(params.url, params.consent)
    }

    /**
     * Both fields are passed through as given; no check on empty values is made here.
     */
    data class Param(
        val url: String,
        val consent: String
    )
}
