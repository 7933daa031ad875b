/*
 * Supplies the multiple-permissions contract through a replaceable companion instance, whose
 * setter is restricted to tests, so tests can swap in another factory.
 */
package uk.co.valroro.lib.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RestrictTo

class RequestMultiplePermissionsFactory {

    fun createContract(): ActivityResultContracts.RequestMultiplePermissions {
        return ActivityResultContracts.RequestMultiplePermissions()
    }

    companion object {
        var instance = RequestMultiplePermissionsFactory()
            @RestrictTo(RestrictTo.Scope.TESTS)
            set
    }
}
