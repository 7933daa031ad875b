package uk.co.valroro.feature.account.ui.email
