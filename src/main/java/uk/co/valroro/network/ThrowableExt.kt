package uk.co.valroro.network
