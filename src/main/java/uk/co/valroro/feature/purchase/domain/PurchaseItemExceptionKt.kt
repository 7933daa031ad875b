@file:JvmName("PurchaseItemExceptionKt")

package uk.co.valroro.feature.purchase.domain

import io.reactivex.Single

// Emits the first product of the list, or fails when the list is empty.
fun <T> Single<List<T>>.flatMapProduct(productId: String): Single<T> =
  flatMap { skuDetailsList ->
    if (skuDetailsList.isEmpty()) Single.error<T>(PurchaseItemException.createNotFound(productId))
    else Single.just(skuDetailsList.first())
  }
