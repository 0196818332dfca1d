// Stand-in for the account sign-in service behind the onboarding login step (a sign-in service is not rebuilt
// here): it signs in any well-formed e-mail address with a non-empty password and keeps it signed in for the process.
package signin

object SignInService {
    var signedInEmail: String? = null
        private set

    val isSignedIn: Boolean get() = signedInEmail != null

    /** Signs in [email]; false, and nothing signed in, when the address is malformed or the password empty. */
    fun signIn(email: String, password: String): Boolean {
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) || password.isEmpty()) return false
        signedInEmail = email
        return true
    }
}
