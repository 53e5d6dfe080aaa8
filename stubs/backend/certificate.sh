#!/usr/bin/env bash
# Part of the backend stand-in (see Backend.kt): makes its own certificate for every host name in
# stubs/backend/hosts (target/server.p12) and a trust store that holds it (target/trust.p12).
set -euo pipefail
t=target
[ -f $t/trust.p12 ] && exit 0
mkdir -p $t
san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (i > 2 ? "," : ""), $i}' stubs/backend/hosts)
keytool -genkeypair -alias backend -keyalg EC -groupname secp256r1 -dname CN=localhost -ext "SAN=$san" \
  -validity 3650 -keystore $t/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore $t/server.p12 -storepass changeit -file $t/backend.crt
keytool -importcert -noprompt -alias backend -file $t/backend.crt -keystore $t/trust.p12 -storetype PKCS12 \
  -storepass changeit
