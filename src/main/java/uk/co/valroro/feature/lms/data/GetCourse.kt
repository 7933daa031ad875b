/*
 * Loads one course by id and, when the course is sold as an in-app purchase, works out whether the
 * user already owns it. fetchCourse maps the response first, then resolvePremium either passes the
 * course through unchanged or asks the purchase API for owned products. An owned product turns the
 * status into Free; otherwise Play Billing is queried for the product's details so that its
 * displayed price can be filled in. All steps run in one Single chain, so any failure fails the
 * whole fetch.
 */
package uk.co.valroro.feature.lms.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PurserApi
import uk.co.valroro.feature.purchase.domain.flatMapProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class GetCourse @Inject constructor(
  retrofit: Retrofit,
  private val courseMapper: CourseDto.Mapper,
  private val billingClientFactory: BillingClientRx.Factory,
) {

  private val lmsApi = retrofit.create(LmsApi::class.java)
  private val purserApi = retrofit.create(PurserApi::class.java)

  fun fetchCourse(id: String): Single<Course> {
    return lmsApi.getCourse(id)
      .flatMapMaybe { createCourseMaybe(it) }
      .toSingle()
      .flatMap { resolvePremium(it) }
  }

  fun createCourseMaybe(response: CourseDto.Response): io.reactivex.Maybe<Course> {
    return io.reactivex.Maybe.fromCallable { courseMapper.mapResponse(response) }
  }

  fun resolvePremium(course: Course): Single<Course> {
    val premiumStatus = course.premiumStatus
    if (premiumStatus is Course.PremiumStatus.InAppPurchase) {
      return purserApi.ownedProducts()
        .flatMap { ownedProducts -> resolveOwnedPurchase(premiumStatus, course, ownedProducts) }
    }
    return Single.just(course)
  }

  private fun resolveOwnedPurchase(
    premiumStatus: Course.PremiumStatus,
    course: Course,
    ownedProducts: OwnedProductsDto,
  ): Single<Course> {
    // This cast holds because resolvePremium calls this only for InAppPurchase statuses.
    val inAppPurchase = premiumStatus as Course.PremiumStatus.InAppPurchase
    return if (ownedProducts.containsProduct(inAppPurchase.productName)) {
      Single.just(course.copy(premiumStatus = Course.PremiumStatus.Free))
    } else {
      queryProductDetails(inAppPurchase, course)
    }
  }

  private fun queryProductDetails(
    inAppPurchase: Course.PremiumStatus.InAppPurchase,
    course: Course,
  ): Single<Course> {
    val product = QueryProductDetailsParams.Product.newBuilder()
      .setProductId(inAppPurchase.productName)
      .setProductType(BillingClient.ProductType.INAPP)
      .build()
    val params = QueryProductDetailsParams.newBuilder()
      .setProductList(listOf(product))
      .build()
    return billingClientFactory.create().queryProductDetails(params)
      .flatMapProduct(inAppPurchase.productName)
      .map { productDetails ->
        val offerDetails = productDetails.oneTimePurchaseOfferDetails
        course.copy(
          premiumStatus = inAppPurchase.copy(price = offerDetails?.formattedPrice),
        )
      }
  }
}
